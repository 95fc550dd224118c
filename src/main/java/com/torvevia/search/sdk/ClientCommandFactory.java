/*
 * Builds the command object for a numeric id and gives it the logon token passed to the
 * constructor, so every command from one factory carries the same token. Id 0 gives a
 * MakeIndexCommand, 1 an ExecuteSearchCommand and 2 a CreateDocumentCommand; any other id gives
 * null.
 */
package com.torvevia.search.sdk;

import com.torvevia.search.commands.Command;
import com.torvevia.search.commands.CommandFactory;

/**
 * ClientCommandFactory .
 */
public class ClientCommandFactory extends CommandFactory {

    private String logonToken;

    /**
     * Constructor.
     * @param logonToken The logon token
     */
    public ClientCommandFactory(String logonToken) {
        this.logonToken = logonToken;
    }

    /*
     * (non-Javadoc)
     * @see com.torvevia.search.commands.CommandFactory#createCommand(int)
     */
    public Command createCommand(int id) {
        
        Command cmd = null;
        switch (id) {
            case 0:
                cmd = new MakeIndexCommand();
                break;
            case 1:
                cmd = new ExecuteSearchCommand();
                break;
            case 2:
                cmd = new CreateDocumentCommand();
                break;
        }
        // An unknown id leaves cmd null, so the token is set only on a real command and the caller
        // gets null back.
        if (cmd != null) {
            cmd.ltoken = logonToken;
        }
        return cmd;
    }
}

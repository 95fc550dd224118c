package com.torvevia.search.commands;

import com.dranetor.sdk.exception.SDKException;

import java.io.IOException;
import java.io.StringReader;
import java.text.ParseException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Makes commands by id, reads a command back from its XML, and reads the server's replies.
 */
public abstract class CommandFactory {

    /** root element of a successful reply. */
    public static final String ELEMENT_RESULT = "result";

    /** root element of an error reply. */
    public static final String ELEMENT_ERROR = "error";

    /**
     * Gets the id read from the id attribute and must give a command of the matching class.
     */
    public abstract Command createCommand(int id);

    /**
     * The reverse of Command.toString(), for the server side.
     * @param xml the command as XML
     * @return the command, with the logon token it was sent with
     */
    public Command parseCommand(String xml) throws XmlPullParserException, IOException, ParseException {
        XmlPullParser parser = newParser(xml);
        // With no id attribute, Integer.parseInt gets null and throws NumberFormatException, not
        // ParseException.
        Command cmd = createCommand(Integer.parseInt(parser.getAttributeValue("", "id")));
        cmd.ltoken = parser.getAttributeValue("", "ltoken");
        // The parser is still on the command's start tag here, so parseXmlArgs starts at the
        // arguments.
        cmd.parseXmlArgs(parser);
        return cmd;
    }

    /**
     * @param reply the server's reply
     * @return the payload of a result reply
     * @throws SDKException for an error reply, with the server's message, or an unreadable one
     */
    public static String parserResult(String reply) throws SDKException {
        try {
            XmlPullParser parser = newParser(reply);
            // Only an error root is treated as a failure; any other root name is returned as a
            // result.
            boolean error = ELEMENT_ERROR.equals(parser.getName());
            // nextText throws if the root has child elements, so the payload must come escaped, as
            // in "&lt;objects/&gt;".
            String payload = parser.nextText();
            if (error) {
                throw new SDKException(payload);
            }
            return payload;
        } catch (XmlPullParserException e) {
            throw SDKException.map(e);
        } catch (IOException e) {
            throw SDKException.map(e);
        }
    }

    /** @return a parser on the root's start tag */
    private static XmlPullParser newParser(String xml) throws XmlPullParserException, IOException {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(new StringReader(xml));
        // Moves to the root's start tag, skipping whitespace; text before the root throws.
        parser.nextTag();
        return parser;
    }
}

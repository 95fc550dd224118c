package com.torvevia.search.commands;

import java.io.IOException;
import java.io.StringWriter;
import java.text.ParseException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * A search server command; toString() is the command as XML, read back by CommandFactory.
 */
public abstract class Command {

    /** the logon token the command is sent with. */
    public String ltoken;

    /**
     * The id written to the id attribute; CommandFactory.parseCommand hands it back to
     * createCommand to pick the class.
     */
    protected abstract int getId();

    protected abstract void argsToXml(XmlSerializer serializer) throws IOException;

    protected abstract void parseXmlArgs(XmlPullParser parser) throws XmlPullParserException, IOException, ParseException;

    /**
     * @return the command element, with its id and logon token, around the arguments
     */
    public String toString() {
        try {
            // A new factory and serializer on every call, so no serializer is shared when commands
            // are written on several threads at once.
            XmlSerializer serializer = XmlPullParserFactory.newInstance().newSerializer();
            StringWriter writer = new StringWriter();
            serializer.setOutput(writer);
            serializer.startTag("", "command");
            serializer.attribute("", "id", Integer.toString(getId()));
            serializer.attribute("", "ltoken", ltoken);
            argsToXml(serializer);
            serializer.endTag("", "command");
            // endDocument flushes the serializer; without it the writer may miss the tail.
            serializer.endDocument();
            return writer.toString();
        } catch (XmlPullParserException e) {
            // toString cannot throw checked exceptions, and a StringWriter does not fail, so these
            // are wrapped unchecked.
            throw new IllegalStateException(e);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

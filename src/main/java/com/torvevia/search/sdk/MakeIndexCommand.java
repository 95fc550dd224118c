/*
 * Holds the arguments of one indexing run and converts them to and from XML. The asynchronous and
 * reset flags become empty marker elements, written only when true. The dates and numbers become
 * attributes of a single timerange element, with dates in a fixed GMT pattern. The class also
 * defines the element and attribute names and the shared date format, which IndexResult reuses to
 * read the indexing response.
 */
package com.torvevia.search.sdk;

import com.torvevia.search.commands.Command;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * search MakeIndex Command.
 */
public class MakeIndexCommand extends Command {

    /** the command id . */
    public static int id = 0;
    
    /** asynchronous. */
    public boolean asynchronous = false;
    
    /** start time. */
    public Date startTS;
    
    /** index count. */
    public int indexCount;
    
    /** document id limit. */
    public int fromId;
    
    /** cleanup timestamp. */
    public Date lastCleanupTS;
    
    /** cleanup doc id limit. */
    public int cleanupFromId;
    
    /** cleanup interval. */
    public int cleanupinterval;
    
    /** reset. */
    public boolean reset = false;
    
    /** max doc id crawled. */
    public int highestIdCrawled;
    
    /**
     * Both dates default to the epoch and every number to 0, so argsToXml can format them as they
     * stand. Setting id here changes the static value seen by all instances.
     */
    protected MakeIndexCommand() {
        id = 0;
        asynchronous = false;
        startTS = new Date(0);
        indexCount = 0;
        reset = false;
        fromId = 0;
        lastCleanupTS = new Date(0);  
        cleanupFromId = 0;
        cleanupinterval = 0;
        highestIdCrawled = 0;
    }
    
    /** The date format pattern used on the wire. */
    private static final String DATE_WIRE_FORMAT = "yyyy MM dd HH mm ss SSS";
    
    /** The date format, in GMT; only copied, as a DateFormat is not safe across threads. */
    private static final DateFormat s_dateFormat = new SimpleDateFormat( DATE_WIRE_FORMAT, Locale.ENGLISH);
    static {
        // Using GMT means formatting and parsing give the same time whatever the JVM's default
        // zone. For example, new Date(0) formats as "1970 01 01 00 00 00 000".
        s_dateFormat.setTimeZone( TimeZone.getTimeZone( "GMT" ) );
    }

    /* (non-Javadoc)
     * @see com.torvevia.search.commands.Command#argsToXml(org.xmlpull.v1.XmlSerializer)
     */
    public void argsToXml( XmlSerializer serializer ) throws IOException {
        
        // On the reading side, a missing marker element leaves the flag false.
        if ( asynchronous ) {
        	serializer.startTag( "", ELEMENT_ASYNCHRONOUS);
        	serializer.endTag( "", ELEMENT_ASYNCHRONOUS);
        }
        if ( reset ) {
        	serializer.startTag( "", ELEMENT_RESET);
        	serializer.endTag( "", ELEMENT_RESET);
        }
        serializer.startTag( "", ELEMENT_TIMERANGE);
        DateFormat dateFormat = getDateFormat();
        // startTS and lastCleanupTS must be set, because both are formatted here without a null
        // check.
        String timeStr = dateFormat.format(startTS);
        serializer.attribute( "", ATTRIBUTE_START, timeStr);
        serializer.attribute( "", ATTRIBUTE_COUNT, Integer.toString(indexCount));
        serializer.attribute( "", ATTRIBUTE_FROMID, Integer.toString(fromId));
        serializer.attribute( "", ATTRIBUTE_HIGHESTIDCRAWLED, Integer.toString(highestIdCrawled));
        String cleantimeStr = dateFormat.format(lastCleanupTS);
        serializer.attribute( "", ATTRIBUTE_LASTCLEANUPTS, cleantimeStr);
        // cleanupFromId is written under the nextcleanupid name, and parseXmlArgs reads that
        // attribute back into the same field.
        serializer.attribute( "", ATTRIBUTE_NEXTCLEANUPID, Integer.toString(cleanupFromId));
        serializer.endTag( "", ELEMENT_TIMERANGE);
        
    }
    
    /**
     * These names are shared with IndexResult, which reads the crawlstatus and failedobjects
     * elements of the response by them.
     */
    public static String ELEMENT_ASYNCHRONOUS = "asynchronous";
    
    public static String ELEMENT_TIMERANGE = "timerange";
    
    public static final String ELEMENT_RESET = "reset";

    public static String ATTRIBUTE_START = "start";
    
    public static String ATTRIBUTE_COUNT = "count";
    
    public static String ATTRIBUTE_FROMID = "fromid";
    
    public static String ATTRIBUTE_FIRSTTS = "firstts";  
    
    public static String ATTRIBUTE_LASTTS = "lastts";  
    
    public static String ATTRIBUTE_LASTCLEANUPTS = "lastcleanupts";        
    
    public static String ATTRIBUTE_NEXTCLEANUPID = "nextcleanupid"; 
    
    public static String ATTRIBUTE_HIGHESTIDCRAWLED = "highestidcrawled";
    
    public static final String ELEMENT_CRAWLSTATUS = "crawlstatus";
    
    public static final String ATTRIBUTE_LASTID = "lastid";
    
    public static final String ATTRIBUTE_INCOMPLETE = "incomplete";    

    public static final String ATTRIBUTE_RETRYINCOMPLETE = "retryincomplete";
    
    public static final String ATTRIBUTE_RETRYSUCCESSES = "retrysuccesses";
    
    public static final String ELEMENT_FAILEDOBJECTS = "failedobjects";
    
    public static final String ELEMENT_FAILEDOBJECT = "failedobject";
    
    public static final String ATTRIBUTE_ID = "id";
    
    public static final String ATTRIBUTE_TITLE = "title";
    
    public static final String ATTRIBUTE_PATH = "path";    
    
    
    /* (non-Javadoc)
     * @see com.torvevia.search.commands.Command#parseXmlArgs(org.xmlpull.v1.XmlPullParser)
     */
    public void parseXmlArgs(XmlPullParser parser) throws XmlPullParserException, IOException, ParseException {
        // The parser must sit on the enclosing start tag, because its name marks where reading
        // stops. For example, starting on <args> reads until </args>.
        String outer = parser.getName();
        int event;
        do {
            event = parser.next();
            // Child elements may come in any order, and unknown ones are ignored. The flags are
            // only ever set to true, never cleared.
            if ( event == XmlPullParser.START_TAG ) {
                String name =  parser.getName();
                if (	ELEMENT_ASYNCHRONOUS.equals( name ) ) {
                    asynchronous = true;
                } else if (MakeIndexCommand.ELEMENT_RESET.equals( name)) {
                    reset = true;
                } else if (	ELEMENT_TIMERANGE.equals( name ) ) {
                    DateFormat dateFormat = getDateFormat();
                    String timeStr = parser.getAttributeValue( "", ATTRIBUTE_START );
                    // Every timerange attribute is required. A date that does not match the wire
                    // pattern throws ParseException, and a bad number throws
                    // NumberFormatException.
                    startTS = dateFormat.parse( timeStr );
                    indexCount = Integer.parseInt(parser.getAttributeValue("", ATTRIBUTE_COUNT ));
                    fromId = Integer.parseInt(parser.getAttributeValue("", ATTRIBUTE_FROMID ));
                    String cleanTimeStr = parser.getAttributeValue( "", ATTRIBUTE_LASTCLEANUPTS );
                    lastCleanupTS = dateFormat.parse( cleanTimeStr );
                    cleanupFromId = Integer.parseInt(parser.getAttributeValue("", ATTRIBUTE_NEXTCLEANUPID ));
                    highestIdCrawled = Integer.parseInt(parser.getAttributeValue("", ATTRIBUTE_HIGHESTIDCRAWLED ));
                }
            }
        } while ( event != XmlPullParser.END_TAG || !outer.equals(parser.getName()) );
    } 
    
    /* (non-Javadoc)
     * @see com.torvevia.search.commands.Command#getId()
     */
    protected int getId() {
        return id;
    }
    
    /**
     * get date format
     * @return a copy of the date format (@link DateFormat), for the calling thread alone
     */
    public static DateFormat getDateFormat() {
        // The clone gives each caller its own instance, because a SimpleDateFormat keeps changing
        // state while it formats or parses.
        return (DateFormat) s_dateFormat.clone();
    }
}

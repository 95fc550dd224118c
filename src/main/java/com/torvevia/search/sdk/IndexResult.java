/*
 * Parses an indexing response string once, in the constructor, and exposes the results through
 * getters: crawl timestamps and ids, cleanup position, failed objects and error state. parseXML
 * walks the events and, by element name, hands off to parseCrawlStatus, parseFailedObjects or
 * parseError. After parseFailedObjects or parseError the parser sits at an end tag, and the main
 * loop continues from there. An XML, I/O or date parse error only sets the error flag, so the
 * other getters keep whatever values were set before the failure.
 */
package com.torvevia.search.sdk;

import java.io.IOException;
import java.io.StringReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 *  Parses indexing results from a XML response.
 *   
 */
public class IndexResult {
	
	/**
	 * Id and title of one object that failed to index, taken from its attributes. Either is null
	 * when the attribute is absent.
	 */
	static public class FailedObject {
		public FailedObject (String id, String title) {
			m_id = id;
			m_title = title;
		}
		private final String m_id;
		private final String m_title;
		public String getId() {
			return m_id;
		}
		public String getTitle() {
			return m_title;
		}
	}
	
	/**
	 * Both timestamps default to the time of construction and are replaced only when crawlstatus
	 * carries the matching attribute.
	 */
	private Date m_lastTs = new java.util.Date();
	private Date m_firstTs = new java.util.Date();
	private int m_lastId;
	private boolean m_incomplete;
	private boolean m_retryIncomplete;
	private int m_retrySuccesses;
	private boolean m_error = false;
	private String m_errorInfo = "";

	/**
	 * These stay null and 0 unless crawlstatus has a lastcleanupts attribute.
	 */
	private Date m_lastCleanupTs;
	private int m_nextCleanupId;
	
	/**
	 * list of failed objects.
	 * Item is {@link IndexResult.FailedObject}
	 */
	private List m_failedObjects;
	private int m_highestIdCrawled;
	
	/**
	 * Constructor
	 * @param responseXML in xml format
	 */
	public IndexResult (String responseXML) {
		m_incomplete = false;
		m_retryIncomplete = false;
		m_retrySuccesses = 0;
		m_failedObjects = new ArrayList();
		// The counters and the list are set up first, because parsing fills them.
		parseXML(responseXML);
	}
	
	/**
	 * 
	 * @param responseXML in XML format
	 */
	private void parseXML (String responseXML) { 
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(new StringReader(responseXML));
		
        int event;
		do {
            // Each pass advances first, so the START_DOCUMENT event is never examined.
            event = parser.next();
            if ( event == XmlPullParser.START_TAG ) {
            	String name =  parser.getName();
                if (	MakeIndexCommand.ELEMENT_CRAWLSTATUS.equals( name ) ) {
    	            parseCrawlStatus( parser );
    	            // parseCrawlStatus reads attributes only and does not move the parser, so this
    	            // call steps off the crawlstatus start tag.
    	            event = parser.next();
                } else if ( MakeIndexCommand.ELEMENT_FAILEDOBJECTS.equals( name ) ) {
                	parseFailedObjects( parser );
    	            // The helper has already advanced the parser to an end tag. getEventType reads
    	            // that event without moving.
    	            event = parser.getEventType();
                } else if ( "error".equals( name ) ) {
                	parseError( parser );
    	            event = parser.getEventType();
                }
    		}
        } while (event != XmlPullParser.END_DOCUMENT) ;
		}
		catch ( XmlPullParserException ex ) {
			// Only the flag is set here, so getErrorInfo stays empty for a parse failure.
			m_error = true;
		}
		catch ( java.io.IOException ex) {
			m_error = true;
		} catch (ParseException ex) {
			m_error = true;
		}
	}
	
	/**
	 * @param parser
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	private void parseError(XmlPullParser parser) throws XmlPullParserException, IOException {
		// An error element sets the flag even when it has no text. m_errorInfo gets the last text
		// seen before the first end tag, so <error>disk full</error> gives "disk full".
		m_error = true;
		int event;
		do {
			event = parser.next();
			if ( event == XmlPullParser.TEXT ) {
				m_errorInfo = parser.getText ();
			}
		} while (event != XmlPullParser.END_TAG) ;
	}

	/**
	 * @param parser
	 * @throws XmlPullParserException 
	 * @throws IOException 
	 */
	private void parseFailedObjects(XmlPullParser parser) throws XmlPullParserException, IOException {
		int event;
		do {
        	// Runs until the end tag of failedobjects. After each failedobject, afterNextEndTag
        	// stops on that object's end tag, which the loop tells from the list's end by its name.
        	event = parser.next();
        	switch ( event ) {
        	case XmlPullParser.START_TAG:
        		String name = parser.getName();
        		// Only failedobject children are recorded. Other start tags inside the list are
        		// passed over.
        		if ( MakeIndexCommand.ELEMENT_FAILEDOBJECT.equals( name) ) {
	        		String idStr = parser.getAttributeValue ( "", MakeIndexCommand.ATTRIBUTE_ID );
	        		String title = parser.getAttributeValue ( "", MakeIndexCommand.ATTRIBUTE_TITLE );
	        		m_failedObjects.add(new FailedObject(idStr, title));
	        		// skip until matching end tag
	        		event = afterNextEndTag(parser);
        		}
        	}
        } while ( event != XmlPullParser.END_TAG || !MakeIndexCommand.ELEMENT_FAILEDOBJECTS.equals( parser.getName() ) );
	}

	/**
	 * Returns at the first end tag after the current position. For an empty failedobject element,
	 * that is its own end tag.
	 */
	private int afterNextEndTag(XmlPullParser parser) throws XmlPullParserException, IOException {
		int event ;
		do {
			event = parser.next();
		} while ( event != XmlPullParser.END_TAG ) ;
        return event;
	}

	/**
	 * @param parser
	 * @throws ParseException 
	 */
	private void parseCrawlStatus(XmlPullParser parser) throws ParseException {
		// Each call takes its own copy of the shared format.
		DateFormat dateFormat = MakeIndexCommand.getDateFormat();
		String timeStr = parser.getAttributeValue("", MakeIndexCommand.ATTRIBUTE_FIRSTTS );
		if ( timeStr != null ) {
			m_firstTs = dateFormat.parse( timeStr );
		}
		timeStr = parser.getAttributeValue("", MakeIndexCommand.ATTRIBUTE_LASTTS );
		if ( timeStr != null ) {
			m_lastTs = dateFormat.parse( timeStr );
		}  
		// lastid, highestidcrawled and retrysuccesses are required. parseInt throws
		// NumberFormatException on a missing or non-numeric value, and parseXML does not catch it,
		// so it leaves the constructor.
		m_lastId = Integer.parseInt(parser.getAttributeValue("", MakeIndexCommand.ATTRIBUTE_LASTID ));
		m_highestIdCrawled = Integer.parseInt(parser.getAttributeValue("", MakeIndexCommand.ATTRIBUTE_HIGHESTIDCRAWLED ));
		// Each flag is true only when its attribute is exactly "1".
		m_incomplete = parser.getAttributeValue("", MakeIndexCommand.ATTRIBUTE_INCOMPLETE ).equals("1");
		m_retryIncomplete = parser.getAttributeValue("", MakeIndexCommand.ATTRIBUTE_RETRYINCOMPLETE ).equals("1");
		m_retrySuccesses = Integer.parseInt(parser.getAttributeValue("", MakeIndexCommand.ATTRIBUTE_RETRYSUCCESSES ));

		String cleanTimeStr = parser.getAttributeValue("", MakeIndexCommand.ATTRIBUTE_LASTCLEANUPTS );
		// nextcleanupid is read only when lastcleanupts is present.
		if ( cleanTimeStr != null ) {
			m_lastCleanupTs = dateFormat.parse( cleanTimeStr );
			m_nextCleanupId = Integer.parseInt(parser.getAttributeValue("", MakeIndexCommand.ATTRIBUTE_NEXTCLEANUPID ));
		}  
	}

	/**
	 * @return the firstTs
	 */
	public Date getFirstTs() {
		return m_firstTs;
	}

	/**
	 * @return the m_lastTs
	 */
	public Date getLastTs() {
		return m_lastTs;
	}

	/**
	 * @return the m_lastId
	 */
	public int getLastId() {
		return m_lastId;
	}

	/**
	 * @return the m_incomplete
	 */
	public boolean isIncomplete() {
		return m_incomplete;
	}

	/**
	 * @return the m_retryIncomplete
	 */
	public boolean isRetryIncomplete() {
		return m_retryIncomplete;
	}

	/**
	 * @return the m_retrySuccesses
	 */
	public int getRetrySuccesses() {
		return m_retrySuccesses;
	}
	
	public boolean isError () {
		return m_error;
	}
	public String getErrorInfo () {
		return m_errorInfo;
	}
	
	/**
	 * @return the m_lastCleanupTs
	 */
	public Date getLastCleanupTs() {
		return m_lastCleanupTs;
	}

	/**
	 * @return the m_nextCleanupId
	 */
	public int getNextCleanupId() {
		return m_nextCleanupId;
	}
	
	/**
	 * @return the list of failed objects. Item is {@link IndexResult.FailedObject}
	 */
	public List getFailedObjects () {
		// Returns the field itself, so changes made by the caller show in later calls.
		return m_failedObjects;
	}
	
	/**
	 * @return highest id crawled ("max doc id") 
	 */ 
	public int getHighestIdCrawled() {
		return m_highestIdCrawled;
	}
}

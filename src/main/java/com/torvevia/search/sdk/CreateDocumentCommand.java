/*
 * Holds the arguments for creating a new document and converts them to and from XML. argsToXml
 * writes one newDoc element with the id, title and two flags as attributes, then resultObject
 * children, then filterObject children that each hold filterValue children. parseXmlArgs reads
 * that shape back into the same fields. Filter names in m_filerObjects and the String arrays in
 * m_filterValuesObjects are paired by position, so the two vectors must be filled in step.
 */
package com.torvevia.search.sdk;

import com.torvevia.search.commands.Command;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * search CreateDocument Command.
 */
public class CreateDocumentCommand extends Command {

    /** the command id  . */
    public static int id = 2;
    
    /** the cuid . */
    public String m_cuid;
    
    /** title . */
    public String m_title;
    
    /** autorun flag . */
    public boolean m_autorun;
    
    /** autodrill flag . */
    public boolean m_autodrill;

    /* (non-Javadoc)
     * @see com.torvevia.search.commands.Command#getId()
     */
    protected int getId() {
        return id;
    }
    
    /** result objects . */
    public Vector m_resultObjects = new Vector();
    
    /** filter objects of this document . */
    public Vector m_filerObjects = new Vector();
    
    /** filter values. */
    public Vector m_filterValuesObjects = new Vector();
        
	/* (non-Javadoc)
	 * @see com.torvevia.search.commands.Command#argsToXml(org.xmlpull.v1.XmlSerializer)
	 */
    protected  void argsToXml(XmlSerializer serializer) throws IOException {
  
        serializer.startTag("", "newDoc");
        serializer.attribute("", "cuid", m_cuid);
        serializer.attribute("", "title", m_title);
        // Flags are written as the literal words "true" or "false", which parseXmlArgs compares
        // against "true" exactly.
        serializer.attribute("", "autorun", m_autorun ? "true" : "false");
        serializer.attribute("", "autodrill", m_autodrill ? "true" : "false");
            
        // Each entry of m_resultObjects must be a String, or the cast below throws
        // ClassCastException.
        Iterator iter = m_resultObjects.iterator();
        
        while(iter.hasNext()) {  
            String objectName = (String)iter.next();
            serializer.startTag("", "resultObject");
            serializer.attribute("", "value", objectName);
            serializer.endTag("", "resultObject");
        }
        
        Iterator iterO = m_filerObjects.iterator();
        Iterator iterV = m_filterValuesObjects.iterator();
        
        // The loop stops as soon as either vector runs out. For example, three filter names with
        // two value arrays write only two filterObject elements.
        while (iterO.hasNext() && iterV.hasNext()) {
            String objectName = (String)iterO.next();
            serializer.startTag("", "filterObject");
            serializer.attribute("", "value", objectName);
            
            // Each value entry must be a String array. An empty array writes a filterObject with
            // no filterValue children.
            String values[] = (String [])iterV.next();
            int iNum = values.length;
            
            for (int i = 0; i < iNum; i ++) {
                serializer.startTag("", "filterValue");
                serializer.attribute("", "value", values[i]);                
                serializer.endTag("", "filterValue");
            }
            serializer.endTag("", "filterObject");
        }
        serializer.endTag("", "newDoc");          
    }
    
	/* (non-Javadoc)
	 * @see com.torvevia.search.commands.Command#parseXmlArgs(org.xmlpull.v1.XmlPullParser)
	 */
    protected void parseXmlArgs(XmlPullParser parser) throws XmlPullParserException, IOException, ParseException {
        
        int event = parser.getEventType();
     
        // Skips every event before the newDoc start tag, so the parser may start anywhere ahead of
        // it.
        while (event != XmlPullParser.START_TAG || !("newDoc").equals(parser.getName())) {
                event = parser.next();
        }
        m_cuid = parser.getAttributeValue("", "cuid");
        m_title = parser.getAttributeValue("", "title");
        String sautoRun = parser.getAttributeValue("", "autorun");
        // Any autorun value other than exactly "true" gives false. The same rule applies to
        // autodrill below.
        m_autorun = sautoRun.equals("true");
        String sautoDrill = parser.getAttributeValue("", "autodrill");
        m_autodrill = sautoDrill.equals("true");
        
        // Collects the filterValue entries of the filterObject being read. It is cleared at each
        // filterObject start and reused for the next one.
        ArrayList values = new ArrayList();
        
        // Reads until the newDoc end tag. Parsed entries are appended to the vectors, which are
        // never cleared here.
        while (event != XmlPullParser.END_TAG || !("newDoc").equals(parser.getName())) {
            
            event = parser.next();
            String name = parser.getName();
            
            if (event == XmlPullParser.START_TAG) {
                if ("resultObject".equals(name)) {
                    m_resultObjects.add(parser.getAttributeValue("", "value"));
                }
                
                if ("filterObject".equals(name)) {
                    m_filerObjects.add(parser.getAttributeValue("", "value"));
                    values.clear();
                }
                
                if ("filterValue".equals(name)) {
                    values.add(parser.getAttributeValue("", "value"));
                }
            }
            
            if (event == XmlPullParser.END_TAG) {
                if ("filterObject".equals(name)) {
                    // toArray copies the collected values into a new array, so clearing values at
                    // the next filterObject does not change arrays already stored. For example, a
                    // filterObject "A" with values "x" and "y" adds "A" to m_filerObjects and
                    // {"x","y"} to m_filterValuesObjects.
                    m_filterValuesObjects.add(values.toArray(new String[values.size()]));
                }                
             }
        }        
    }
   
}

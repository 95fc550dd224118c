package com.torvevia.search.sdk;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.pluginmgr.IPluginMgr;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * The objects a search found, built as info objects.
 */
public class SearchResult {

    private final IInfoObjects m_infoObjects;

    private SearchResult(IInfoObjects infoObjects) {
        m_infoObjects = infoObjects;
    }

    /**
     * Reads each object element of the search payload into an entry "1".."n" of a property bag:
     * its text is the object's property string, its own bag holds id, parent id, name and kind.
     * @param xml the search payload
     */
    public static SearchResult fromXML(ISecuritySession session, IPluginMgr pluginMgr, String xml) throws SDKException {
        PropertyBag bag = new PropertyBag();
        int total = 0;
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new StringReader(xml));
            // Walks every event, so object elements are taken at any depth and in document order.
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlPullParser.START_TAG && "object".equals(parser.getName())) {
                    // Attributes are read before nextText, which leaves the parser on the end tag
                    // where they can no longer be read.
                    String id = parser.getAttributeValue("", "id");
                    String parentId = parser.getAttributeValue("", "parentid");
                    String name = parser.getAttributeValue("", "name");
                    String kind = parser.getAttributeValue("", "kind");
                    // Numbering starts at 1: three objects give keys "1", "2", "3".
                    total++;
                    // nextText throws if an object element has child elements; that surfaces as an
                    // SDKException.
                    PropertyBag props = bag.addItem(Integer.toString(total), parser.nextText()).getPropertyBag();
                    // A missing attribute is stored as a null value.
                    props.addItem(PropertyIDs.SI_ID, id);
                    props.addItem(PropertyIDs.SI_PARENTID, parentId);
                    props.addItem(PropertyIDs.SI_NAME, name);
                    props.addItem(PropertyIDs.SI_KIND, kind);
                }
            }
        } catch (XmlPullParserException e) {
            throw SDKException.map(e);
        } catch (IOException e) {
            throw SDKException.map(e);
        }
        // Added after the loop, so it counts every entry; a payload without objects gives SI_TOTAL
        // "0".
        bag.addItem(PropertyIDs.SI_TOTAL, Integer.toString(total));
        return new SearchResult(new SearchInfoObjects(session, pluginMgr, bag));
    }

    /**
     * @return the objects found. Item is IInfoObject
     */
    public IInfoObjects getInfoObjects() {
        return m_infoObjects;
    }
}

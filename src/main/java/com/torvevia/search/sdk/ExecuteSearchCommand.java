/*
 * Holds the parameters of one search: query text, result format, paging range, category list and
 * property/value qualifiers. argsToXml writes them as a flat sequence of queryString, format,
 * range, categories and qualifiers elements. parseXmlArgs reads them back in that same order, each
 * time scanning forward to the next expected start tag, so the elements must arrive in the order
 * argsToXml writes them. The number of categories and qualifiers read comes from each list's size
 * attribute, not from counting children.
 */
package com.torvevia.search.sdk;

import com.torvevia.search.commands.Command;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class ExecuteSearchCommand extends Command {
    /**
     * Defaults are no categories, at most 5 instances, page 0 and pageSize -1. pageFactor keeps
     * the float default of 0.
     */
    protected ExecuteSearchCommand() {
        // An empty array rather than null, because argsToXml reads categories.length.
        categories = new String[0];
        maxInstances = 5;
        page = 0;
        pageSize = -1;
    }

    public String queryString;

    public int page;

    public int pageSize;

    public float pageFactor;

    public String format;

    public String categories[];

    public int maxInstances;

    public Collection qualifiers = new ArrayList();

    public void argsToXml(XmlSerializer serializer) throws IOException {
        serializer.startTag("", "queryString");
        serializer.attribute("", "value", queryString);
        serializer.endTag("", "queryString");

        serializer.startTag("", "format");
        serializer.attribute("", "value", format);
        serializer.endTag("", "format");

        serializer.startTag("", "range");
        serializer.attribute("", "page", String.valueOf(page));
        serializer.attribute("", "pagesize", String.valueOf(pageSize));
        serializer.attribute("", "pagefactor", String.valueOf(pageFactor));
        serializer.attribute("", "maxinstances", String.valueOf(maxInstances));
        serializer.endTag("", "range");

        serializer.startTag("", "categories");
        // The size attribute tells parseXmlArgs how many category children to read.
        serializer.attribute("", "size", "" + categories.length);

        for (int i = 0; i < categories.length; i++) {
            serializer.startTag("", "category");
            serializer.attribute("", "value", categories[i]);
            serializer.endTag("", "category");
        }
        serializer.endTag("", "categories");

        serializer.startTag("", "qualifiers");
        serializer.attribute("", "size", Integer.toString(qualifiers.size()));
        Iterator itr = qualifiers.iterator();
        while (itr.hasNext()) {
            // qualifiers must hold only SearchRequest.Qualifier objects, or this cast throws
            // ClassCastException.
            SearchRequest.Qualifier entry = (SearchRequest.Qualifier) itr.next();
            serializer.startTag("", "qualifier");
            serializer.attribute("", "property", entry.getProperty());
            serializer.attribute("", "value", entry.getValue());
            serializer.endTag("", "qualifier");
        }
        serializer.endTag("", "qualifiers");
    }

    public void parseXmlArgs(XmlPullParser parser) throws XmlPullParserException, IOException {
        int event = parser.getEventType();

        // Each scan moves forward from the current event and never goes back. A later element that
        // appears before an earlier one is therefore skipped while the parser looks for the
        // earlier one.
        while (event != XmlPullParser.START_TAG
                || !("queryString").equals(parser.getName())) {
            event = parser.next();
        }
        queryString = parser.getAttributeValue("", "value");

        while (event != XmlPullParser.START_TAG || !("format").equals(parser.getName())) {
            event = parser.next();
        }
        format = parser.getAttributeValue("", "value");

        while (event != XmlPullParser.START_TAG || !("range").equals(parser.getName())) {
            event = parser.next();
        }
        // All four range attributes are required. A missing or non-numeric value makes parseInt or
        // parseFloat throw NumberFormatException.
        page = Integer.parseInt(parser.getAttributeValue("", "page"));
        pageSize = Integer.parseInt(parser.getAttributeValue("", "pagesize"));
        pageFactor = Float.parseFloat(parser.getAttributeValue("", "pagefactor"));
        maxInstances = Integer.parseInt(parser.getAttributeValue("", "maxinstances"));

        while (event != XmlPullParser.START_TAG
                || !("categories").equals(parser.getName())) {
            event = parser.next();
        }
        // For example, size="2" makes the loop find the first category, step past it, then scan to
        // the second. The count must match the children actually present, because the scan only
        // stops at a category start tag.
        int nb = Integer.parseInt(parser.getAttributeValue("", "size"));
        ArrayList categoryList = new ArrayList();
        for (int i = 0; i < nb; i++) {
            while (event != XmlPullParser.START_TAG
                    || !("category").equals(parser.getName())) {
                event = parser.next();
            }
            categoryList.add(parser.getAttributeValue("", "value"));
            // Moves off the category start tag just read. Without it the while test would pass at
            // once and the same category would be added again.
            event = parser.next();
        }
        // Replaces categories with a new array, so earlier contents are dropped.
        categories = (String[]) categoryList.toArray(new String[categoryList.size()]);

        while (event != XmlPullParser.START_TAG
                || !("qualifiers").equals(parser.getName())) {
            event = parser.next();
        }
        nb = Integer.parseInt(parser.getAttributeValue("", "size"));
        // Clears the existing qualifiers so a parse replaces them instead of adding to them.
        qualifiers.clear();
        for (int i = 0; i < nb; i++) {
            while (event != XmlPullParser.START_TAG
                    || !("qualifier").equals(parser.getName())) {
                event = parser.next();
            }
            String prop = parser.getAttributeValue("", "property");
            String value = parser.getAttributeValue("", "value");
            qualifiers.add(new SearchRequest.Qualifier(prop, value));

            // Moves off the qualifier start tag for the same reason as in the category loop.
            event = parser.next();
        }

    }

    public static int id = 1;

    protected int getId() {
        return id;
    }

}

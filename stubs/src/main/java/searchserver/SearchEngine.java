// Stand-in for the search server: holds documents, indexes and searches them, and answers the
// commands the SDK sends, read with the SDK's own ClientCommandFactory. It serves the platform
// transport as a CORBA servant and the web-service transport through SearchPojoService.
package searchserver;

import com.dranetor.enterprise.ocaframework.ServiceMgrFactory;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAsearch.ISearchHelper;
import com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuse;
import com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuseHelper;
import com.dranetor.sdk.occa.security.internal.SecuritySession;
import com.dranetor.thirdparty.org.omg.CORBA.portable.InputStream;
import com.dranetor.thirdparty.org.omg.CORBA.portable.InvokeHandler;
import com.dranetor.thirdparty.org.omg.CORBA.portable.OutputStream;
import com.dranetor.thirdparty.org.omg.CORBA.portable.ResponseHandler;
import com.torvevia.search.commands.Command;
import com.torvevia.search.commands.CommandFactory;
import com.torvevia.search.sdk.ClientCommandFactory;
import com.torvevia.search.sdk.CreateDocumentCommand;
import com.torvevia.search.sdk.ExecuteSearchCommand;
import com.torvevia.search.sdk.MakeIndexCommand;
import com.torvevia.search.sdk.SearchRequest;
import com.torvevia.search.service.index.Note;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class SearchEngine implements InvokeHandler {

    /** The kind of a document made by CreateDocument. */
    private static final String CREATED_KIND = "Report";

    private static class Document {
        int id;
        int parentId;
        String title;
        String kind;
        String text;
        Note notes;
        /** the words indexed, or null until an index run takes the document. */
        Set words;

        /** @return the document's value of a property that qualifies a search */
        String property(String name) {
            switch (name) {
                case "SI_ID": return Integer.toString(id);
                case "SI_PARENTID": return Integer.toString(parentId);
                case "SI_NAME": return title;
                case "SI_KIND": return kind;
                default: return null;
            }
        }
    }

    private final TreeMap documents = new TreeMap();

    /**
     * Registers this engine with the platform under a server name.
     * @return the platform's reference to it
     */
    public com.dranetor.thirdparty.org.omg.CORBA.Object register(String serverName) {
        return ServiceMgrFactory.getServiceMgr().register(serverName, this, new String[] { ISearchHelper.id() });
    }

    /** @return the new document's id, one above the highest so far */
    public synchronized int addDocument(int parentId, String title, String kind, String text, Note notes) {
        Document doc = new Document();
        doc.id = documents.isEmpty() ? 1 : ((Integer) documents.lastKey()).intValue() + 1;
        doc.parentId = parentId;
        doc.title = title;
        doc.kind = kind;
        doc.text = text;
        doc.notes = notes;
        documents.put(doc.id, doc);
        return doc.id;
    }

    /** The servant's one operation, pleaseDoIt, with oca_abuse as its user exception. */
    public OutputStream _invoke(String method, InputStream input, ResponseHandler handler) {
        OutputStream out;
        try {
            // The method name is never checked, so every call is read as pleaseDoIt; an
            // idlj-generated skeleton would throw BAD_OPERATION for an unknown name.
            String reply = pleaseDoIt(input.read_wstring());
            out = handler.createReply();
            out.write_wstring(reply);
        } catch (oca_abuse e) {
            out = handler.createExceptionReply();
            oca_abuseHelper.write(out, e);
        }
        return out;
    }

    /**
     * @return the reply to a command; an error reply when it cannot be read or done
     * @throws oca_abuse when no issued session holds the command's logon token
     */
    public synchronized String pleaseDoIt(String request) throws oca_abuse {
        Command cmd;
        try {
            cmd = new ClientCommandFactory(null).parseCommand(request);
        } catch (Exception e) {
            return reply(CommandFactory.ELEMENT_ERROR, "unreadable request: " + e);
        }
        if (!SecuritySession.holds(cmd.ltoken)) {
            throw new oca_abuse("no session holds the logon token " + cmd.ltoken);
        }
        try {
            if (cmd instanceof MakeIndexCommand) {
                return index((MakeIndexCommand) cmd);
            }
            if (cmd instanceof ExecuteSearchCommand) {
                return search((ExecuteSearchCommand) cmd);
            }
            return create((CreateDocumentCommand) cmd);
        } catch (RuntimeException e) {
            return reply(CommandFactory.ELEMENT_ERROR, e.toString());
        }
    }

    /**
     * Crawls, in id order, the documents after the highest id crawled (all on reset), at most
     * count of them when count is above 0. A document without text fails.
     */
    private String index(MakeIndexCommand cmd) {
        int lastId = cmd.reset ? 0 : cmd.highestIdCrawled;
        int crawled = 0;
        boolean incomplete = false;
        List failed = new ArrayList();
        for (Iterator it = documents.tailMap(lastId, false).values().iterator(); it.hasNext(); ) {
            if (cmd.indexCount > 0 && crawled == cmd.indexCount) {
                incomplete = true;
                break;
            }
            Document doc = (Document) it.next();
            crawled++;
            lastId = doc.id;
            if (doc.text == null) {
                failed.add(doc);
                continue;
            }
            doc.words = new HashSet();
            addWords(doc.words, doc.title + " " + doc.text);
            if (doc.notes != null) {
                Note[] notes = Note.flatenNotes(doc.notes);
                for (int i = 0; i < notes.length; i++) {
                    addWords(doc.words, notes[i].title + " " + notes[i].text);
                }
            }
        }
        final String highestId = Integer.toString(lastId);
        final String incompleteFlag = incomplete ? "1" : "0";
        return xml(s -> {
            s.startTag("", CommandFactory.ELEMENT_RESULT);
            s.startTag("", MakeIndexCommand.ELEMENT_CRAWLSTATUS);
            s.attribute("", MakeIndexCommand.ATTRIBUTE_LASTID, highestId);
            s.attribute("", MakeIndexCommand.ATTRIBUTE_HIGHESTIDCRAWLED, highestId);
            s.attribute("", MakeIndexCommand.ATTRIBUTE_INCOMPLETE, incompleteFlag);
            s.attribute("", MakeIndexCommand.ATTRIBUTE_RETRYINCOMPLETE, "0");
            s.attribute("", MakeIndexCommand.ATTRIBUTE_RETRYSUCCESSES, "0");
            s.endTag("", MakeIndexCommand.ELEMENT_CRAWLSTATUS);
            s.startTag("", MakeIndexCommand.ELEMENT_FAILEDOBJECTS);
            for (Iterator it = failed.iterator(); it.hasNext(); ) {
                Document doc = (Document) it.next();
                s.startTag("", MakeIndexCommand.ELEMENT_FAILEDOBJECT);
                s.attribute("", MakeIndexCommand.ATTRIBUTE_ID, Integer.toString(doc.id));
                s.attribute("", MakeIndexCommand.ATTRIBUTE_TITLE, doc.title);
                s.endTag("", MakeIndexCommand.ELEMENT_FAILEDOBJECT);
            }
            s.endTag("", MakeIndexCommand.ELEMENT_FAILEDOBJECTS);
            s.endTag("", CommandFactory.ELEMENT_RESULT);
        });
    }

    /**
     * Finds the indexed documents holding every word of the query, of the kinds and with the
     * qualifiers given; pages them and keeps at most maxInstances.
     */
    private String search(ExecuteSearchCommand cmd) {
        Set query = new HashSet();
        addWords(query, cmd.queryString);
        if (query.isEmpty()) {
            return reply(CommandFactory.ELEMENT_ERROR, "empty query");
        }
        List hits = new ArrayList();
        for (Iterator it = documents.values().iterator(); it.hasNext(); ) {
            Document doc = (Document) it.next();
            if (doc.words != null && doc.words.containsAll(query) && qualifies(doc, cmd)) {
                hits.add(doc);
            }
        }
        if (cmd.pageSize > 0) {
            int from = Math.min(cmd.page * cmd.pageSize, hits.size());
            hits = hits.subList(from, Math.min(from + cmd.pageSize, hits.size()));
        }
        if (cmd.maxInstances > 0 && hits.size() > cmd.maxInstances) {
            hits = hits.subList(0, cmd.maxInstances);
        }
        final List found = hits;
        return reply(CommandFactory.ELEMENT_RESULT, xml(s -> {
            s.startTag("", "objects");
            for (Iterator it = found.iterator(); it.hasNext(); ) {
                Document doc = (Document) it.next();
                s.startTag("", "object");
                s.attribute("", "id", Integer.toString(doc.id));
                s.attribute("", "parentid", Integer.toString(doc.parentId));
                s.attribute("", "name", doc.title);
                s.attribute("", "kind", doc.kind);
                s.text(doc.text);
                s.endTag("", "object");
            }
            s.endTag("", "objects");
        }));
    }

    private static boolean qualifies(Document doc, ExecuteSearchCommand cmd) {
        if (cmd.categories.length > 0 && !Arrays.asList(cmd.categories).contains(doc.kind)) {
            return false;
        }
        for (Iterator it = cmd.qualifiers.iterator(); it.hasNext(); ) {
            SearchRequest.Qualifier qualifier = (SearchRequest.Qualifier) it.next();
            if (!qualifier.getValue().equals(doc.property(qualifier.getProperty()))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Adds a document titled as asked, in the universe given by its id; its text names its result
     * objects and filters.
     */
    private String create(CreateDocumentCommand cmd) {
        StringBuilder text = new StringBuilder();
        for (Iterator it = cmd.m_resultObjects.iterator(); it.hasNext(); ) {
            text.append(it.next()).append(' ');
        }
        for (int i = 0; i < cmd.m_filerObjects.size(); i++) {
            text.append(cmd.m_filerObjects.get(i)).append(' ');
            text.append(String.join(" ", (String[]) cmd.m_filterValuesObjects.get(i))).append(' ');
        }
        int id = addDocument(Integer.parseInt(cmd.m_cuid), cmd.m_title, CREATED_KIND, text.toString().trim(), null);
        return reply(CommandFactory.ELEMENT_RESULT, Integer.toString(id));
    }

    private static void addWords(Set words, String text) {
        String[] split = text.toLowerCase().split("[^\\p{L}\\p{N}]+");
        for (int i = 0; i < split.length; i++) {
            if (split[i].length() > 0) {
                words.add(split[i]);
            }
        }
    }

    private static String reply(String element, String payload) {
        return xml(s -> {
            s.startTag("", element);
            s.text(payload);
            s.endTag("", element);
        });
    }

    /** What a reply writes. */
    private interface Content {
        void write(XmlSerializer s) throws IOException;
    }

    /** @return the document the content writes */
    private static String xml(Content content) {
        StringWriter writer = new StringWriter();
        try {
            XmlSerializer s = XmlPullParserFactory.newInstance().newSerializer();
            s.setOutput(writer);
            content.write(s);
            s.endDocument();
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException(e);
        }
        return writer.toString();
    }
}

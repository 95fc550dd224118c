// Stand-in for the platform that loads the search SDK: starts the search server stand-in with a
// few documents, logs on, gets each search service from SearchServiceFactory and runs the SDK's
// jobs on the words given as arguments, printing each result.
package example;

import com.dranetor.enterprise.ocaframework.idl.OCA.OCAsearch.ISearch;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAsearch.ISearchHelper;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAsearch.ISearchHolder;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.occa.security.internal.SecuritySession;
import com.dranetor.sdk.occa.transport.internal.PlatformTransportSender;
import com.dranetor.thirdparty.org.omg.CORBA.Any;
import com.dranetor.thirdparty.org.omg.CORBA.portable.OutputStream;
import com.torvevia.search.oca2.oca2search.SearchPojoServiceCallbackHandler;
import com.torvevia.search.oca2.oca2search.SearchPojoServiceStub;
import com.torvevia.search.sdk.ClientCommandFactory;
import com.torvevia.search.sdk.CreateDocumentRequest;
import com.torvevia.search.sdk.ExecuteSearchCommand;
import com.torvevia.search.sdk.ISearchService;
import com.torvevia.search.sdk.IndexRequest;
import com.torvevia.search.sdk.IndexResult;
import com.torvevia.search.sdk.SearchRequest;
import com.torvevia.search.sdk.SearchServiceFactory;
import com.torvevia.search.service.index.Note;

import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

import org.apache.axis2.context.ConfigurationContext;

import searchserver.SearchEngine;
import searchserver.SearchPojoService;

public class SearchExample {

    /** The name the search server is registered under on the platform. */
    public static final String SERVER = "searchserver";

    /** The universe that created documents are built on. */
    public static final String UNIVERSE = "100";

    /** The platform's reference to the search server. */
    public static com.dranetor.thirdparty.org.omg.CORBA.Object reference;

    /**
     * Starts the search server with its documents, for both transports.
     * @return the web service's endpoint
     */
    public static String startServer() throws Exception {
        SearchEngine engine = new SearchEngine();
        engine.addDocument(10, "Sales overview", "Report", "Revenue and margin for all stores", notes());
        engine.addDocument(10, "Store list", "Workbook", null, null);
        engine.addDocument(10, "Margin analysis", "Workbook", "Margin by product line", null);
        engine.addDocument(20, "Annual statement", "Pdf", "Revenue, margin and outlook", null);
        reference = engine.register(SERVER);
        return SearchPojoService.start(engine, "localhost");
    }

    /** The notes of the first document; the one without a head is left out of the index. */
    public static Note notes() {
        Note notes = new Note("1", "Revenue by region and quarter", "Regions", "high", "Regions");
        Note draft = new Note("2", "Draft figures", "Draft", "low", null);
        draft.addNotes(new Note[] { new Note("3", "Forecast for the coming year", "Forecast", "high", "Forecast") });
        notes.addNotes(new Note[] { draft });
        return notes;
    }

    public static void main(String[] args) throws Exception {
        String words = args.length > 0 ? String.join(" ", args) : "revenue";
        String endpoint = startServer();
        ISecuritySession session = SecuritySession.logon("example");
        SearchServiceFactory factory = SearchServiceFactory.getFactory();

        System.out.println("== platform transport");
        run((ISearchService) factory.makeOCCA(SERVER, session), words);

        System.out.println("== web-service transport");
        ConfigurationContext context = PlatformTransportSender.createConfigurationContext();
        run((ISearchService) factory.makeOCCA(context, endpoint, SERVER, session), words);

        System.out.println("== asynchronous pleaseDoIt");
        String command = searchCommand(session, words);
        SearchPojoServiceStub stub = new SearchPojoServiceStub(context, endpoint);
        callAsync(stub, command);
        callAsync(stub, searchCommand(new SecuritySession("nobody", "forged"), words));

        System.out.println("== an ISearch reference through an Any and a holder");
        ISearch search = ISearchHelper.narrow(reference);
        Any any = new Any();
        ISearchHelper.insert(any, search);
        System.out.println("from the Any: " + ISearchHelper.extract(any).pleaseDoIt(command));
        OutputStream out = new OutputStream();
        new ISearchHolder(search)._write(out);
        ISearchHolder holder = new ISearchHolder();
        holder._read(out.create_input_stream());
        System.out.println("from the holder: " + holder.value.pleaseDoIt(command));

        System.out.println("== the notes of the first document, flattened");
        Note[] flat = Note.flatenNotes(notes());
        for (int i = 0; i < flat.length; i++) {
            System.out.println(flat[i].id + " " + flat[i].title + ": " + flat[i].text);
        }
        System.exit(0);
    }

    /** Calls pleaseDoIt asynchronously and prints what the callback receives. */
    private static void callAsync(SearchPojoServiceStub stub, String input) throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        SearchPojoServiceStub.Request request = new SearchPojoServiceStub.Request();
        request.setInput(input);
        stub.startpleaseDoIt(request, new SearchPojoServiceCallbackHandler() {
            public void receiveResultpleaseDoIt(SearchPojoServiceStub.Response result) {
                System.out.println("result: " + result.getOutput());
                done.countDown();
            }

            public void receiveErrorpleaseDoIt(Exception e) {
                System.out.println("error: " + e.getMessage());
                done.countDown();
            }
        });
        done.await();
    }

    /** Jobs 1 to 4 on one service. */
    static void run(ISearchService service, String words) throws SDKException {
        IndexRequest first = new IndexRequest();
        first.setReset(true);
        first.setCount(2);
        IndexResult crawl = print(service.index(first));
        IndexRequest rest = new IndexRequest();
        rest.setHighestIDCrawled(crawl.getHighestIdCrawled());
        crawl = print(service.index(rest));
        search(service, words);

        CreateDocumentRequest create = new CreateDocumentRequest();
        create.setTitle("New " + words);
        create.setUniverseCUID(UNIVERSE);
        create.m_resultObjects.add("Revenue");
        String id = service.createDocument(create);
        System.out.println("created document " + id);
        rest.setHighestIDCrawled(crawl.getHighestIdCrawled());
        print(service.index(rest));
        search(service, "new " + words);

        System.out.println("server name: " + service.getServerName());
        try {
            search(service, "");
        } catch (SDKException e) {
            System.out.println("empty query: " + e.getMessage());
        }
    }

    private static IndexResult print(IndexResult result) {
        System.out.println("index: last id " + result.getLastId() + ", incomplete " + result.isIncomplete()
                + (result.isError() ? ", error " + result.getErrorInfo() : ""));
        for (Iterator it = result.getFailedObjects().iterator(); it.hasNext(); ) {
            IndexResult.FailedObject failed = (IndexResult.FailedObject) it.next();
            System.out.println("  failed: " + failed.getId() + " " + failed.getTitle());
        }
        return result;
    }

    private static void search(ISearchService service, String words) throws SDKException {
        SearchRequest request = new SearchRequest();
        request.setQuery(words);
        Iterator it = service.search(request).getInfoObjects().iterator();
        System.out.println("search '" + words + "':");
        while (it.hasNext()) {
            IInfoObject hit = (IInfoObject) it.next();
            System.out.println("  hit: " + hit.getID() + " " + hit.getTitle() + " (" + hit.getKind() + ")");
        }
    }

    private static String searchCommand(ISecuritySession session, String words) {
        ExecuteSearchCommand cmd = (ExecuteSearchCommand) new ClientCommandFactory(session.getSessionID()).createCommand(ExecuteSearchCommand.id);
        cmd.queryString = words;
        cmd.format = "";
        return cmd.toString();
    }
}

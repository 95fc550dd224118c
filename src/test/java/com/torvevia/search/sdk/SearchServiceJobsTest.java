/*
 * Runs the same index, search, create-document, server-name and logon checks against whatever
 * ISearchService a subclass connects to. Before each test, a new example server is started and its
 * endpoint kept, and then a session logged on as "test" is passed to connect. The assertions
 * expect the example server's content: a crawl over four objects in which object 2 fails, and
 * three objects matching "margin".
 */
package com.torvevia.search.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.occa.security.internal.SecuritySession;

import org.junit.Before;
import org.junit.Test;

import example.SearchExample;

/**
 * The jobs of a search service, run on a fresh search server for each test; subclasses name the
 * transport.
 */
public abstract class SearchServiceJobsTest {

    /**
     * start() sets this before calling connect, so subclasses can use it inside connect.
     */
    protected String endpoint;
    protected ISearchService service;

    protected abstract ISearchService connect(ISecuritySession session) throws Exception;

    protected abstract String serverName();

    @Before
    public void start() throws Exception {
        endpoint = SearchExample.startServer();
        service = connect(SecuritySession.logon("test"));
    }

    /**
     * The reset flag, count and highest id crawled go into the IndexRequest unchanged.
     */
    private IndexResult index(boolean reset, int count, int highestIdCrawled) throws SDKException {
        IndexRequest request = new IndexRequest();
        request.setReset(reset);
        request.setCount(count);
        request.setHighestIDCrawled(highestIdCrawled);
        return service.index(request);
    }

    private IInfoObjects search(String query) throws SDKException {
        SearchRequest request = new SearchRequest();
        request.setQuery(query);
        return service.search(request).getInfoObjects();
    }

    @Test
    public void indexRunsContinueFromHighestIdAndReportFailedObjects() throws Exception {
        // With reset and a count of 2, the run is expected to end incomplete at id 2, with object
        // 2, "Store list", as its one failure.
        IndexResult first = index(true, 2, 0);
        assertTrue(first.isIncomplete());
        assertEquals(2, first.getHighestIdCrawled());
        assertEquals(1, first.getFailedObjects().size());
        IndexResult.FailedObject failed = (IndexResult.FailedObject) first.getFailedObjects().get(0);
        assertEquals("2", failed.getId());
        assertEquals("Store list", failed.getTitle());

        // This run passes on the first run's highest id, 2, with a count of 0, and is expected to
        // finish the remaining objects up to id 4 with no failures.
        IndexResult rest = index(false, 0, first.getHighestIdCrawled());
        assertFalse(rest.isIncomplete());
        assertEquals(4, rest.getLastId());
        assertTrue(rest.getFailedObjects().isEmpty());
    }

    @Test
    public void searchBuildsInfoObjectsForKindsWithAndWithoutDesktopPlugin() throws Exception {
        index(true, 0, 0);
        // The query is in uppercase yet is expected to find three hits, with ids 1, 3 and 4 in
        // that order.
        IInfoObjects hits = search("MARGIN");
        assertEquals(3, hits.size());
        String[] kinds = { "Report", "Workbook", "Pdf" };
        int[] ids = { 1, 3, 4 };
        for (int i = 0; i < 3; i++) {
            IInfoObject hit = (IInfoObject) hits.get(i);
            assertEquals(ids[i], hit.getID());
            assertEquals(kinds[i], hit.getKind());
        }
        assertEquals("Margin analysis", ((IInfoObject) hits.get(1)).getTitle());
    }

    @Test
    public void createdDocumentIsFoundOnceIndexed() throws Exception {
        IndexResult crawl = index(true, 0, 0);
        CreateDocumentRequest request = new CreateDocumentRequest();
        request.setTitle("Quarterly digest");
        request.setUniverseCUID(SearchExample.UNIVERSE);
        String id = service.createDocument(request);
        // The new document can't be found until the next index run.
        assertEquals(0, search("digest").size());
        // Continuing from the first crawl's highest id is what makes the created document show up
        // in the next search.
        index(false, 0, crawl.getHighestIdCrawled());
        IInfoObject hit = (IInfoObject) search("digest").get(0);
        // createDocument returns the id as a String, so the hit's int ID is converted before
        // comparing.
        assertEquals(id, Integer.toString(hit.getID()));
        assertEquals(100, hit.getParentID());
        assertEquals("Quarterly digest", hit.getTitle());
    }

    @Test
    public void serverNameIsTheServerReached() throws Exception {
        assertEquals(serverName(), service.getServerName());
        // The name is checked again after an index run, so it must not change once the service has
        // done work.
        index(true, 1, 0);
        assertEquals(serverName(), service.getServerName());
    }

    @Test
    public void logonTokenOfNoIssuedSessionIsRefused() throws Exception {
        // The session id "forged" was never issued by logon, and the server's refusal message is
        // expected to include it.
        service = connect(new SecuritySession("nobody", "forged"));
        try {
            search("margin");
            throw new AssertionError("no exception");
        } catch (SDKException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("forged"));
        }
    }
}

/*
 * Checks that commands come back intact after Command.toString() followed by
 * CommandFactory.parseCommand, and that the reply readers handle both results and errors. Commands
 * are created by a factory holding the token "token" and read back by a second factory built with
 * null, so any token found on the read command must have come from the XML. One test repeats the
 * date round trip on four threads at once. The rest feed fixed reply strings to IndexResult and
 * parserResult.
 */
package com.torvevia.search.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dranetor.sdk.exception.SDKException;
import com.torvevia.search.commands.CommandFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

public class CommandXmlTest {

    /**
     * Every command this factory creates carries "token" as its ltoken, which the first test
     * checks after the round trip.
     */
    private final ClientCommandFactory factory = new ClientCommandFactory("token");

    private Object roundTrip(Object cmd) throws Exception {
        // The reading factory has a null token, so the ltoken on the returned command is the one
        // that was written, not the reader's own.
        return new ClientCommandFactory(null).parseCommand(cmd.toString());
    }

    @Test
    public void makeIndexCommandRoundTrip() throws Exception {
        MakeIndexCommand cmd = (MakeIndexCommand) factory.createCommand(MakeIndexCommand.id);
        cmd.reset = true;
        // 86400000 ms is one day after the epoch, which gives a nonzero time to compare after the
        // round trip.
        cmd.startTS = new Date(86400000L);
        cmd.indexCount = 7;
        cmd.highestIdCrawled = 42;
        cmd.cleanupFromId = 3;
        MakeIndexCommand read = (MakeIndexCommand) roundTrip(cmd);
        assertEquals("token", read.ltoken);
        assertTrue(read.reset);
        assertEquals(cmd.startTS, read.startTS);
        assertEquals(7, read.indexCount);
        assertEquals(42, read.highestIdCrawled);
        assertEquals(3, read.cleanupFromId);
    }

    @Test
    public void makeIndexCommandsRoundTripOnConcurrentThreads() throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(4);
        List<Future<Boolean>> runs = new ArrayList<>();
        for (int t = 0; t < 4; t++) {
            // Each thread gets its own range: thread t starts at t × 10^12 ms, about 31.7 years
            // after the previous one, so no two threads write the same dates.
            final long base = t * 1000000000000L;
            runs.add(pool.submit(() -> {
                for (int i = 0; i < 2000; i++) {
                    MakeIndexCommand cmd = (MakeIndexCommand) factory.createCommand(MakeIndexCommand.id);
                    // The step of 86400001 ms is one day plus one millisecond, so the millisecond
                    // part changes with i. For i = 1999 the offset is 1999 × 86400001 =
                    // 172713601999 ms, computed in long arithmetic.
                    cmd.startTS = new Date(base + i * 86400001L);
                    // A mismatch returns false instead of asserting inside the task, so the
                    // failure shows up in the main thread through the Future.
                    if (!cmd.startTS.equals(((MakeIndexCommand) roundTrip(cmd)).startTS)) {
                        return false;
                    }
                }
                return true;
            }));
        }
        // shutdown lets the submitted tasks finish. run.get() then waits for each task and
        // rethrows any exception a task threw, wrapped in ExecutionException.
        pool.shutdown();
        for (Future<Boolean> run : runs) {
            assertTrue(run.get());
        }
    }

    @Test
    public void executeSearchCommandRoundTrip() throws Exception {
        ExecuteSearchCommand cmd = (ExecuteSearchCommand) factory.createCommand(ExecuteSearchCommand.id);
        cmd.queryString = "sales margin";
        cmd.format = "xml";
        cmd.categories = new String[] { "Report", "Pdf" };
        cmd.page = 2;
        cmd.pageSize = 10;
        cmd.qualifiers.add(new SearchRequest.Qualifier("SI_PARENTID", "10"));
        ExecuteSearchCommand read = (ExecuteSearchCommand) roundTrip(cmd);
        assertEquals("sales margin", read.queryString);
        assertArrayEquals(cmd.categories, read.categories);
        assertEquals(2, read.page);
        assertEquals(10, read.pageSize);
        // This assumes at least one qualifier came back; an empty collection would make next()
        // throw NoSuchElementException.
        SearchRequest.Qualifier qualifier = (SearchRequest.Qualifier) read.qualifiers.iterator().next();
        assertEquals("SI_PARENTID", qualifier.getProperty());
        assertEquals("10", qualifier.getValue());
    }

    @Test
    public void createDocumentCommandRoundTripKeepsEveryObject() throws Exception {
        CreateDocumentCommand cmd = (CreateDocumentCommand) factory.createCommand(CreateDocumentCommand.id);
        cmd.m_cuid = "100";
        cmd.m_title = "Digest";
        cmd.m_autorun = true;
        cmd.m_resultObjects.add("Revenue");
        cmd.m_resultObjects.add("Region");
        cmd.m_filerObjects.add("Year");
        // Filter names and value arrays are added in pairs so the two Vectors line up by position:
        // Year has two values and Country has one.
        cmd.m_filterValuesObjects.add(new String[] { "2025", "2026" });
        cmd.m_filerObjects.add("Country");
        cmd.m_filterValuesObjects.add(new String[] { "NO" });
        CreateDocumentCommand read = (CreateDocumentCommand) roundTrip(cmd);
        assertEquals("100", read.m_cuid);
        assertEquals("Digest", read.m_title);
        assertTrue(read.m_autorun);
        assertEquals(cmd.m_resultObjects, read.m_resultObjects);
        assertEquals(cmd.m_filerObjects, read.m_filerObjects);
        // Arrays compare by identity in equals, so a Vector of String[] can't be checked with
        // assertEquals; each array is compared with assertArrayEquals instead.
        assertArrayEquals((String[]) cmd.m_filterValuesObjects.get(0), (String[]) read.m_filterValuesObjects.get(0));
        assertArrayEquals((String[]) cmd.m_filterValuesObjects.get(1), (String[]) read.m_filterValuesObjects.get(1));
    }

    @Test
    public void indexResultReadsCrawlStatusAndEveryFailedObject() {
        // This reply holds three failedobject elements and a crawlstatus whose incomplete="1"
        // should read as true and whose retrysuccesses is 2.
        IndexResult result = new IndexResult("<result><crawlstatus lastid=\"9\" highestidcrawled=\"9\" incomplete=\"1\""
                + " retryincomplete=\"0\" retrysuccesses=\"2\"/><failedobjects><failedobject id=\"3\" title=\"a\"/>"
                + "<failedobject id=\"5\" title=\"b\"/><failedobject id=\"8\" title=\"c\"/></failedobjects></result>");
        assertEquals(9, result.getHighestIdCrawled());
        assertTrue(result.isIncomplete());
        assertEquals(2, result.getRetrySuccesses());
        List failed = result.getFailedObjects();
        assertEquals(3, failed.size());
        assertEquals("5", ((IndexResult.FailedObject) failed.get(1)).getId());
        assertEquals("c", ((IndexResult.FailedObject) failed.get(2)).getTitle());
    }

    @Test
    public void indexResultReadsErrorReply() {
        IndexResult result = new IndexResult("<error>index busy</error>");
        assertTrue(result.isError());
        assertEquals("index busy", result.getErrorInfo());
        // An error element placed between two failedobjects lists still sets the error, and the
        // failed objects on both sides of it are collected, giving 2.
        result = new IndexResult("<result><failedobjects><failedobject id=\"3\" title=\"a\"/></failedobjects>"
                + "<error>index busy</error><failedobjects><failedobject id=\"5\" title=\"b\"/></failedobjects></result>");
        assertTrue(result.isError());
        assertEquals("index busy", result.getErrorInfo());
        assertEquals(2, result.getFailedObjects().size());
    }

    @Test
    public void parserResultGivesPayloadOrThrowsServerError() throws Exception {
        // The payload is escaped text inside result, and nextText returns it unescaped as
        // "<objects/>".
        assertEquals("<objects/>", CommandFactory.parserResult("<result>&lt;objects/&gt;</result>"));
        try {
            CommandFactory.parserResult("<error>empty query</error>");
            // AssertionError is not an SDKException, so if parserResult returns normally this
            // escapes the catch below and fails the test.
            throw new AssertionError("no exception");
        } catch (SDKException e) {
            assertEquals("empty query", e.getMessage());
        }
    }
}

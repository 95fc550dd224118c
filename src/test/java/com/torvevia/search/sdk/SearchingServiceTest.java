/*
 * Runs the shared service tests over the web-service transport, using a configuration context
 * built once per class and the endpoint of the server started for each test. The server name it
 * expects is the host:port of that endpoint. Its own tests call the stub asynchronously with a
 * command built by hand. They check that a reply reaches the result callback and that a refused
 * logon reaches the error callback.
 */
package com.torvevia.search.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.occa.security.internal.SecuritySession;
import com.dranetor.sdk.occa.transport.internal.PlatformTransportSender;
import com.torvevia.search.oca2.oca2search.SearchPojoServiceCallbackHandler;
import com.torvevia.search.oca2.oca2search.SearchPojoServiceStub;

import java.net.URI;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.apache.axis2.context.ConfigurationContext;
import org.junit.BeforeClass;
import org.junit.Test;

import example.SearchExample;

/** The web-service transport. */
public class SearchingServiceTest extends SearchServiceJobsTest {

    private static ConfigurationContext context;

    @BeforeClass
    public static void configure() throws Exception {
        context = PlatformTransportSender.createConfigurationContext();
    }

    protected ISearchService connect(ISecuritySession session) throws Exception {
        return (ISearchService) SearchServiceFactory.getFactory().makeOCCA(context, endpoint, SearchExample.SERVER, session);
    }

    protected String serverName() {
        URI uri = URI.create(endpoint);
        return uri.getHost() + ":" + uri.getPort();
    }

    /** @return the Response or the Exception handed to the callback */
    private Object callAsync(ISecuritySession session) throws Exception {
        // The session id becomes the command's logon token, so the forged session sends "forged".
        ExecuteSearchCommand cmd = (ExecuteSearchCommand) new ClientCommandFactory(session.getSessionID()).createCommand(ExecuteSearchCommand.id);
        cmd.queryString = "margin";
        cmd.format = "";
        SearchPojoServiceStub.Request request = new SearchPojoServiceStub.Request();
        // The command's XML becomes the text of the single input element in the SOAP request.
        request.setInput(cmd.toString());
        // Both callbacks complete this one future, with either the Response or the Exception, and
        // callers tell the two apart by type.
        final CompletableFuture received = new CompletableFuture();
        new SearchPojoServiceStub(context, endpoint).startpleaseDoIt(request, new SearchPojoServiceCallbackHandler() {
            public void receiveResultpleaseDoIt(SearchPojoServiceStub.Response result) {
                received.complete(result);
            }

            public void receiveErrorpleaseDoIt(Exception e) {
                received.complete(e);
            }
        });
        // Waits at most 30 seconds; if neither callback runs in that time, get throws
        // TimeoutException and the test fails.
        return received.get(30, TimeUnit.SECONDS);
    }

    @Test
    public void asynchronousCallHandsReplyToCallback() throws Exception {
        Object received = callAsync(SecuritySession.logon("test"));
        // The output still holds the result or error wrapper. parserResult removes it and would
        // throw SDKException for an error reply.
        String payload = com.torvevia.search.commands.CommandFactory.parserResult(((SearchPojoServiceStub.Response) received).getOutput());
        assertTrue(payload, payload.startsWith("<objects"));
    }

    @Test
    public void asynchronousFaultGoesToErrorCallback() throws Exception {
        Object received = callAsync(new SecuritySession("nobody", "forged"));
        // If the result callback ran instead, the received object is a Response and the cast to
        // Exception throws ClassCastException, which fails the test.
        assertTrue(String.valueOf(received), ((Exception) received).getMessage().contains("forged"));
    }
}

/*
 * Wraps an Axis2 ServiceClient to send one SOAP operation, pleaseDoIt, whose request and reply
 * each carry a single text element. The constructor sets the endpoint, the action and transport
 * cleanup on the client options that both calls then share. Request builds the body element in the
 * service namespace, and Response reads the text of the reply element's first child. The blocking
 * call returns the Response itself, while the non-blocking call sends replies, SOAP faults and
 * transport errors to a SearchPojoServiceCallbackHandler.
 */
package com.torvevia.search.oca2.oca2search;

import java.rmi.RemoteException;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.OMNamespace;
import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.client.Stub;
import org.apache.axis2.client.async.AxisCallback;
import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.MessageContext;

/**
 * Client stub for the SearchPojoService web service and its one operation, pleaseDoIt, which
 * takes and returns the command XML as text.
 */
public class SearchPojoServiceStub extends Stub {

    private static final String NAMESPACE = "http://oca2search.oca2.search.torvevia.com";

    public SearchPojoServiceStub(ConfigurationContext configurationContext, String targetEndpoint) throws AxisFault {
        // Passing null as the service makes Axis2 create an anonymous service for this client, so
        // both sendReceive and sendReceiveNonBlocking use its anonymous out-in operation.
        _serviceClient = new ServiceClient(configurationContext, null);
        _serviceClient.getOptions().setTo(new EndpointReference(targetEndpoint));
        // This SOAP action is sent with every call made through this stub, blocking or not.
        _serviceClient.getOptions().setAction("urn:pleaseDoIt");
        // Builds each reply before the connection is handed back.
        _serviceClient.getOptions().setCallTransportCleanup(true);
    }

    /**
     * Synchronous call; a SOAP fault comes back as AxisFault.
     */
    public Response pleaseDoIt(Request request) throws RemoteException {
        return new Response(_serviceClient.sendReceive(request.getOMElement()));
    }

    /**
     * Asynchronous call; the reply or the failure is handed to the callback.
     */
    public void startpleaseDoIt(Request request, final SearchPojoServiceCallbackHandler callback) throws RemoteException {
        _serviceClient.sendReceiveNonBlocking(request.getOMElement(), new AxisCallback() {
            public void onMessage(MessageContext msgContext) {
                // The body's first element is the reply wrapper, and Response takes the text of
                // that wrapper's first child.
                callback.receiveResultpleaseDoIt(new Response(msgContext.getEnvelope().getBody().getFirstElement()));
            }

            public void onFault(MessageContext msgContext) {
                // SOAP faults arrive here rather than in onMessage. They are wrapped with their
                // message context so the handler gets an AxisFault, just as the blocking call
                // would throw.
                callback.receiveErrorpleaseDoIt(new AxisFault(msgContext.getEnvelope().getBody().getFault(), msgContext));
            }

            public void onError(Exception e) {
                callback.receiveErrorpleaseDoIt(e);
            }

            // Nothing is left to do here, because onMessage, onFault or onError has already told
            // the callback.
            public void onComplete() {
            }
        });
    }

    /**
     * Input of pleaseDoIt.
     */
    public static class Request {
        private String input;

        public String getInput() {
            return input;
        }

        public void setInput(String input) {
            this.input = input;
        }

        /**
         * Builds ns:pleaseDoIt holding one ns:input element with the text, both in NAMESPACE. A
         * new element is built on each call, so the same Request can be sent more than once.
         */
        OMElement getOMElement() {
            OMFactory factory = OMAbstractFactory.getOMFactory();
            OMNamespace ns = factory.createOMNamespace(NAMESPACE, "ns");
            OMElement element = factory.createOMElement("pleaseDoIt", ns);
            factory.createOMElement("input", ns, element).setText(input);
            return element;
        }
    }

    /**
     * Output of pleaseDoIt.
     */
    public static class Response {
        private final String output;

        Response(OMElement element) {
            // Only the first child's text is read, so the reply wrapper needs at least one child
            // element; with none, getFirstElement gives null and this line throws.
            output = element.getFirstElement().getText();
        }

        public String getOutput() {
            return output;
        }
    }
}

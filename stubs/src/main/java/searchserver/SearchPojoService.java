// Stand-in for the search server's web service: serves SearchEngine as SearchPojoService, whose
// operation pleaseDoIt takes and returns the command XML as text, from an Axis2 HTTP server on a
// free port. oca_abuse comes back as a SOAP fault.
package searchserver;

import com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuse;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMNamespace;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axiom.soap.SOAPFactory;
import org.apache.axis2.AxisFault;
import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.ConfigurationContextFactory;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.description.AxisOperation;
import org.apache.axis2.description.AxisService;
import org.apache.axis2.description.InOutAxisOperation;
import org.apache.axis2.receivers.AbstractInOutMessageReceiver;
import org.apache.axis2.transport.http.SimpleHTTPServer;

public class SearchPojoService extends AbstractInOutMessageReceiver {
    private static final String SERVICE = "SearchPojoService";

    private final SearchEngine engine;

    private SearchPojoService(SearchEngine engine) {
        this.engine = engine;
    }

    /**
     * Starts an HTTP server on a free port that serves the engine.
     * @return the service's endpoint
     */
    public static String start(SearchEngine engine, String host) throws AxisFault {
        ConfigurationContext context = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);
        AxisService service = new AxisService(SERVICE);
        AxisOperation operation = new InOutAxisOperation(new QName("pleaseDoIt"));
        operation.setMessageReceiver(new SearchPojoService(engine));
        service.addOperation(operation);
        service.mapActionToOperation("urn:pleaseDoIt", operation);
        context.getAxisConfiguration().addService(service);
        SimpleHTTPServer server = new SimpleHTTPServer(context, 0);
        server.start();
        return server.getEPRsForService(SERVICE, host)[0].getAddress();
    }

    public void invokeBusinessLogic(MessageContext in, MessageContext out) throws AxisFault {
        OMElement request = in.getEnvelope().getBody().getFirstElement();
        String reply;
        try {
            reply = engine.pleaseDoIt(request.getFirstElement().getText());
        } catch (oca_abuse e) {
            throw new AxisFault(e.getMessage(), e);
        }
        SOAPFactory factory = getSOAPFactory(in);
        SOAPEnvelope envelope = factory.getDefaultEnvelope();
        OMNamespace ns = request.getNamespace();
        OMElement response = factory.createOMElement("pleaseDoItResponse", ns, envelope.getBody());
        factory.createOMElement("return", ns, response).setText(reply);
        out.setEnvelope(envelope);
    }
}

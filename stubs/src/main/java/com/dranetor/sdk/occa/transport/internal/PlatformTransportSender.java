// Stand-in for the platform's transport: an Axis2 HTTP sender that, after each send, records the
// address it reached as TRANSPORT_ACTUAL_ADDRESS in the ServiceClient's options.
package com.dranetor.sdk.occa.transport.internal;

import org.apache.axis2.AxisFault;
import org.apache.axis2.client.Options;
import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.ConfigurationContextFactory;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.description.TransportOutDescription;
import org.apache.axis2.transport.http.impl.httpclient4.HTTPClient4TransportSender;

public class PlatformTransportSender extends HTTPClient4TransportSender {

    /** @return a client configuration whose HTTP transport is this sender */
    public static ConfigurationContext createConfigurationContext() throws AxisFault {
        ConfigurationContext context = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);
        TransportOutDescription http = context.getAxisConfiguration().getTransportOut("http");
        PlatformTransportSender sender = new PlatformTransportSender();
        sender.init(context, http);
        http.setSender(sender);
        return context;
    }

    public InvocationResponse invoke(MessageContext msgContext) throws AxisFault {
        InvocationResponse response = super.invoke(msgContext);
        // Each operation client and message copies the options onto the ServiceClient's own.
        Options options = msgContext.getOptions();
        while (options.getParent() != null) {
            options = options.getParent();
        }
        options.setProperty("TRANSPORT_ACTUAL_ADDRESS", msgContext.getTo().getAddress());
        return response;
    }
}

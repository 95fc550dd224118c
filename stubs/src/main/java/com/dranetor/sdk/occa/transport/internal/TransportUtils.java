// Stand-in for the platform's transport: reads a server out of the address a call reached.
package com.dranetor.sdk.occa.transport.internal;

import com.dranetor.enterprise.ocaframework.ServerSpec;
import com.dranetor.enterprise.ocaframework.ServiceSpec;

import java.net.URI;

public final class TransportUtils {
    /** @return a spec whose server is named by the address' host:port */
    public static ServiceSpec parseAddress(String address) {
        URI uri = URI.create(address);
        return new ServiceSpec(new ServerSpec(uri.getHost() + ":" + uri.getPort(), "pjs", null, null));
    }
}

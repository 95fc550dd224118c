// Stand-in for the platform's managed-service framework: a service and the server it runs on.
package com.dranetor.enterprise.ocaframework;

public class ServiceSpec {
    private final ServerSpec serverSpec;

    public ServiceSpec(ServerSpec serverSpec) {
        this.serverSpec = serverSpec;
    }

    public ServerSpec getServerSpec() {
        return serverSpec;
    }
}

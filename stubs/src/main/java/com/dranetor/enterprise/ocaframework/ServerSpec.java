// Stand-in for the platform's managed-service framework: names a server.
package com.dranetor.enterprise.ocaframework;

public class ServerSpec {
    private final String name;

    public ServerSpec(String name, String kind, String apsName, String clusterName) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

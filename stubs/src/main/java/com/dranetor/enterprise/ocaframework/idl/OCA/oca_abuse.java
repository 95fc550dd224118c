// Stand-in for the platform's IDL: the user exception a server raises for a call it refuses.
package com.dranetor.enterprise.ocaframework.idl.OCA;

public class oca_abuse extends Exception {
    public oca_abuse(String reason) {
        super(reason);
    }
}

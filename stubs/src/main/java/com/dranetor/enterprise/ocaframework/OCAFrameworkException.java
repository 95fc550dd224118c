// Stand-in for the platform's managed-service framework: a service that cannot be reached.
package com.dranetor.enterprise.ocaframework;

public class OCAFrameworkException extends Exception {
    public OCAFrameworkException(String message) {
        super(message);
    }
}

// Stand-in for the CORBA API the platform bundles: a user exception in a reply, known by its repository id.
package com.dranetor.thirdparty.org.omg.CORBA.portable;

public class ApplicationException extends Exception {
    private final String id;
    private final InputStream ins;

    public ApplicationException(String id, InputStream ins) {
        this.id = id;
        this.ins = ins;
    }

    public String getId() {
        return id;
    }

    public InputStream getInputStream() {
        return ins;
    }
}

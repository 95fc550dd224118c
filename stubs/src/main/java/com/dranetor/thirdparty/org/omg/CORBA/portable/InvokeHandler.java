// Stand-in for the CORBA API the platform bundles: a servant, which reads a request's arguments and writes its reply.
package com.dranetor.thirdparty.org.omg.CORBA.portable;

public interface InvokeHandler {
    OutputStream _invoke(String method, InputStream input, ResponseHandler handler);
}

// Stand-in for the CORBA API the platform bundles: gives a servant the stream for its reply.
package com.dranetor.thirdparty.org.omg.CORBA.portable;

public interface ResponseHandler {
    OutputStream createReply();

    OutputStream createExceptionReply();
}

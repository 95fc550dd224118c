// Stand-in for the platform's managed-service framework: a service on one server, reached through
// the stub its helper narrows.
package com.dranetor.enterprise.ocaframework;

public interface IManagedService extends IProxyHandler {
    ServerSpec getSvr();

    interface IHelperFactory {
        IStubHelper makeHelper();
    }

    interface IStubHelper {
        Object narrow(com.dranetor.thirdparty.org.omg.CORBA.Object object);

        void release(Object object);

        boolean isRecoverable(Throwable t);

        boolean isStateful();
    }
}

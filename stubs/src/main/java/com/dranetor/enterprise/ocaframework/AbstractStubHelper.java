// Stand-in for the platform's managed-service framework: a CORBA system exception is worth one
// more try.
package com.dranetor.enterprise.ocaframework;

import com.dranetor.thirdparty.org.omg.CORBA.SystemException;

public abstract class AbstractStubHelper implements IManagedService.IStubHelper {
    public boolean isRecoverable(Throwable t) {
        return t instanceof SystemException;
    }
}

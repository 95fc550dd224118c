// Stand-in for the CORBA API the platform bundles: the base of the system exceptions, which a managed service may retry.
package com.dranetor.thirdparty.org.omg.CORBA;

/**
 * Carries only a reason, with no minor code or completion status as CORBA's has.
 */
public class SystemException extends RuntimeException {
    public SystemException(String reason) {
        super(reason);
    }
}

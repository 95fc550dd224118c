// Stand-in for the CORBA API the platform bundles: a system exception.
package com.dranetor.thirdparty.org.omg.CORBA;

public class UNKNOWN extends SystemException {
    public UNKNOWN() {
        super("UNKNOWN");
    }

    public UNKNOWN(String reason) {
        super(reason);
    }
}

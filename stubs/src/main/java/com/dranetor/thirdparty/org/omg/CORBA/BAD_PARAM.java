// Stand-in for the CORBA API the platform bundles: a system exception.
package com.dranetor.thirdparty.org.omg.CORBA;

public class BAD_PARAM extends SystemException {
    public BAD_PARAM() {
        super("BAD_PARAM");
    }

    public BAD_PARAM(String reason) {
        super(reason);
    }
}

// Stand-in for the CORBA API the platform bundles: a system exception.
package com.dranetor.thirdparty.org.omg.CORBA;

public class BAD_OPERATION extends SystemException {
    public BAD_OPERATION() {
        super("BAD_OPERATION");
    }

    public BAD_OPERATION(String reason) {
        super(reason);
    }
}

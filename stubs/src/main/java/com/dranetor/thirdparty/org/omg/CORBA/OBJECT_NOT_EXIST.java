// Stand-in for the CORBA API the platform bundles: a system exception.
package com.dranetor.thirdparty.org.omg.CORBA;

public class OBJECT_NOT_EXIST extends SystemException {
    public OBJECT_NOT_EXIST() {
        super("OBJECT_NOT_EXIST");
    }

    public OBJECT_NOT_EXIST(String reason) {
        super(reason);
    }
}

// Stand-in for the CORBA API the platform bundles: makes the type codes ISearchHelper asks for.
package com.dranetor.thirdparty.org.omg.CORBA;

public class ORB {
    public static ORB init() {
        // A new ORB each call, while CORBA's no-argument init() returns one shared ORB.
        return new ORB();
    }

    public TypeCode create_interface_tc(String id, String name) {
        return new TypeCode(id);
    }
}

// Stand-in for the CORBA API the platform bundles: the type of an interface, known by its repository id.
package com.dranetor.thirdparty.org.omg.CORBA;

public class TypeCode {
    private final String id;

    TypeCode(String id) {
        this.id = id;
    }

    public boolean equivalent(TypeCode other) {
        return id.equals(other.id);
    }
}

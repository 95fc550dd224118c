// Stand-in for the CORBA API the platform bundles: reads back, in order, the values written to an OutputStream.
package com.dranetor.thirdparty.org.omg.CORBA.portable;

import java.util.List;

public class InputStream {
    private final List values;
    private int position;

    InputStream(List values, int position) {
        this.values = values;
        this.position = position;
    }

    /** A second reader from where the given one stands. */
    public InputStream(InputStream from) {
        this(from.values, from.position);
    }

    public String read_wstring() {
        return (String) values.get(position++);
    }

    public com.dranetor.thirdparty.org.omg.CORBA.Object read_Object() {
        return (com.dranetor.thirdparty.org.omg.CORBA.Object) values.get(position++);
    }
}

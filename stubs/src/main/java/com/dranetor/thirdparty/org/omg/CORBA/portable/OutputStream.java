// Stand-in for the CORBA API the platform bundles: the values of a request or a reply, in the order they are written.
package com.dranetor.thirdparty.org.omg.CORBA.portable;

import java.util.ArrayList;
import java.util.List;

public class OutputStream {
    private final List values = new ArrayList();

    public void write_wstring(String value) {
        values.add(value);
    }

    public void write_Object(com.dranetor.thirdparty.org.omg.CORBA.Object value) {
        values.add(value);
    }

    public InputStream create_input_stream() {
        return new InputStream(values, 0);
    }
}

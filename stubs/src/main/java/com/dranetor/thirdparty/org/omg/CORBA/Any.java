// Stand-in for the CORBA API the platform bundles: a value of any type, kept as the stream it was read from and its type.
package com.dranetor.thirdparty.org.omg.CORBA;

import com.dranetor.thirdparty.org.omg.CORBA.portable.InputStream;
import com.dranetor.thirdparty.org.omg.CORBA.portable.OutputStream;

public class Any {
    private InputStream value;
    private TypeCode type = new TypeCode("");

    public OutputStream create_output_stream() {
        return new OutputStream();
    }

    public void read_value(InputStream is, TypeCode type) {
        // Keeps the stream itself, while CORBA's Any reads the value out of it here.
        value = is;
        this.type = type;
    }

    public InputStream create_input_stream() {
        return new InputStream(value);
    }

    public TypeCode type() {
        return type;
    }
}

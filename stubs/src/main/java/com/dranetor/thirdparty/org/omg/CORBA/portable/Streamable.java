// Stand-in for the CORBA API the platform bundles: a holder that reads and writes its value.
package com.dranetor.thirdparty.org.omg.CORBA.portable;

import com.dranetor.thirdparty.org.omg.CORBA.TypeCode;

public interface Streamable {
    void _read(InputStream istream);

    void _write(OutputStream ostream);

    TypeCode _type();
}

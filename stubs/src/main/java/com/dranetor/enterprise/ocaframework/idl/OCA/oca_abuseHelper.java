// Stand-in for the platform's IDL: writes and reads oca_abuse, its repository id first.
package com.dranetor.enterprise.ocaframework.idl.OCA;

import com.dranetor.thirdparty.org.omg.CORBA.portable.InputStream;
import com.dranetor.thirdparty.org.omg.CORBA.portable.OutputStream;

public final class oca_abuseHelper {
    public static String id() {
        return "IDL:OCA/oca_abuse:1.0";
    }

    public static oca_abuse read(InputStream in) {
        in.read_wstring();
        return new oca_abuse(in.read_wstring());
    }

    public static void write(OutputStream out, oca_abuse value) {
        out.write_wstring(id());
        out.write_wstring(value.getMessage());
    }
}

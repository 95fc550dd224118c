/*
 * Converts ISearch references to and from CORBA Any values and streams, and narrows plain CORBA
 * objects to ISearch. When a reference is not already an ISearch, read and narrow wrap its
 * delegate in a new _ISearchStub, so calls still go through the same transport. The type code is
 * built once and then reused by insert, extract and the holder.
 */
package com.dranetor.enterprise.ocaframework.idl.OCA.OCAsearch;

import com.dranetor.thirdparty.org.omg.CORBA.Any;
import com.dranetor.thirdparty.org.omg.CORBA.BAD_OPERATION;
import com.dranetor.thirdparty.org.omg.CORBA.BAD_PARAM;
import com.dranetor.thirdparty.org.omg.CORBA.ORB;
import com.dranetor.thirdparty.org.omg.CORBA.TypeCode;
import com.dranetor.thirdparty.org.omg.CORBA.portable.InputStream;
import com.dranetor.thirdparty.org.omg.CORBA.portable.ObjectImpl;
import com.dranetor.thirdparty.org.omg.CORBA.portable.OutputStream;

public final class ISearchHelper
{

  /**
   * Built on the first call to type() and reused after that.
   */
  private static TypeCode typeCode_;
  public static void insert (Any a, ISearch that)
  {
    OutputStream out = a.create_output_stream ();
    write (out, that);
    // Reads the written reference back into the Any, tagged with the ISearch type code, so that
    // extract will later accept it.
    a.read_value (out.create_input_stream(), type());
  }

  public static ISearch extract (Any a)
  {
    // Only an Any whose type code matches ISearch is read. Anything else raises BAD_OPERATION.
    if (a.type().equivalent(type())) {
	    return read (a.create_input_stream());
    }
    throw new BAD_OPERATION();
  }

  public static TypeCode type ()
  {
    if (typeCode_ == null) {
        ORB orb = ORB.init();
        typeCode_ = orb.create_interface_tc( id(), "ISearch" );
    }
    return typeCode_;
  }

  public static String id ()
  {
    return "IDL:OCA/OCAsearch/ISearch:1.0";
  }

  public static ISearch read (InputStream is)
  {
    com.dranetor.thirdparty.org.omg.CORBA.Object o = null;
    try {
        o = is.read_Object();
        // A nil reference comes back as null rather than as a stub.
        if (o == null) return null;
        return (ISearch)o;
    }
    catch (ClassCastException e) {
        ObjectImpl oi = (ObjectImpl)o;
        _ISearchStub os = new _ISearchStub();
        os._set_delegate(oi._get_delegate());
        return os;
    }
  }

  public static void write (OutputStream os, ISearch that)
  {
    os.write_Object(that);
  }

  public static ISearch narrow (com.dranetor.thirdparty.org.omg.CORBA.Object that)
  {
    if (that == null)
      return null;

    try {
      return (ISearch) that;
    }
    catch (ClassCastException e) {
	    // Only an object that reports the ISearch id is wrapped. Any other object leads to
	    // BAD_PARAM.
	    if (that._is_a(id())) {
	        _ISearchStub stub = new _ISearchStub();
	        ObjectImpl impl = (ObjectImpl)that;
	        stub._set_delegate(impl._get_delegate());
	        return stub;
	    }
	    throw new BAD_PARAM();
    }
  }
}

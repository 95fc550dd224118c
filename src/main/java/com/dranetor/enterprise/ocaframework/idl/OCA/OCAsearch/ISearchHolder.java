/*
 * Carries an ISearch reference as an out or inout parameter, and leaves reading, writing and the
 * type code to ISearchHelper.
 */
package com.dranetor.enterprise.ocaframework.idl.OCA.OCAsearch;

import com.dranetor.thirdparty.org.omg.CORBA.TypeCode;
import com.dranetor.thirdparty.org.omg.CORBA.portable.InputStream;
import com.dranetor.thirdparty.org.omg.CORBA.portable.OutputStream;
import com.dranetor.thirdparty.org.omg.CORBA.portable.Streamable;

public final class ISearchHolder implements Streamable
{
  /**
   * Null until a constructor or _read sets it. A nil reference read from a stream also leaves it
   * null.
   */
  public ISearch value = null;

  public ISearchHolder ()
  {
  }

  public ISearchHolder (ISearch initialValue)
  {
    value = initialValue;
  }

  public void _read (InputStream i)
  {
    value = ISearchHelper.read (i);
  }

  public void _write (OutputStream o)
  {
    ISearchHelper.write (o, value);
  }

  public TypeCode _type ()
  {
    return ISearchHelper.type ();
  }

}

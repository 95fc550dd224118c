/*
 * Client-side proxy for ISearch. pleaseDoIt either marshals the call to a remote object or, when
 * the object is in the same process, calls the servant directly. The loop restarts the call
 * whenever the transport asks for remarshalling or no local servant is obtained.
 */
package com.dranetor.enterprise.ocaframework.idl.OCA.OCAsearch;

import com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuse;
import com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuseHelper;
import com.dranetor.thirdparty.org.omg.CORBA.UNKNOWN;
import com.dranetor.thirdparty.org.omg.CORBA.portable.ApplicationException;
import com.dranetor.thirdparty.org.omg.CORBA.portable.InputStream;
import com.dranetor.thirdparty.org.omg.CORBA.portable.ObjectImpl;
import com.dranetor.thirdparty.org.omg.CORBA.portable.OutputStream;
import com.dranetor.thirdparty.org.omg.CORBA.portable.RemarshalException;
import com.dranetor.thirdparty.org.omg.CORBA.portable.ServantObject;

public class _ISearchStub extends ObjectImpl implements ISearch
{
  /**
   * Passed to _servant_preinvoke so that a colocated servant is matched against the operations
   * interface.
   */
  public static final Class _ob_opsClass = ISearchOperations.class;

  /**
   * Repository ids this stub claims, in a fresh array on each call.
   */
  public String[] _ids ()
  {
    return new String[] 
{
"IDL:OCA/OCAsearch/ISearch:1.0"
};
  }
  
  public String pleaseDoIt (String inputXml) throws oca_abuse
  {
      while (true)      {
      
        if (!this._is_local()) {
        OutputStream $out = null;
        InputStream $in = null;
        try {
            // The true flag asks for a reply, so _invoke waits for the result string.
            $out = _request("pleaseDoIt",true);
            // Argument and result both travel as wide strings, so the server side must use the
            // same encoding.
            $out.write_wstring (inputXml);
            $in = _invoke($out);
            String $result = $in.read_wstring ();
            return $result;
        } catch(RemarshalException remarshalException) {
        } catch(ApplicationException appException) {
            String $_id = appException.getId();
            $in = appException.getInputStream ();
            // A declared oca_abuse is rebuilt from the reply stream and rethrown. Any other user
            // exception becomes UNKNOWN carrying its id.
            if ($_id.equals(oca_abuseHelper.id())) throw oca_abuseHelper.read($in);
            else throw new UNKNOWN ("Unexpected User Exception: " + $_id);
        } finally {
            // Runs on every path, including returns and throws, so the reply stream is always
            // handed back.
            _releaseReply($in);
        } // end try/catch/finally
        continue;
        }
      
        ServantObject $so = _servant_preinvoke("pleaseDoIt",_ob_opsClass);
        // No servant was obtained, so the loop goes back and checks locality again.
        if ($so == null) {
            continue;
        }

        ISearchOperations $self = (ISearchOperations) $so.servant;
        try {
            return $self.pleaseDoIt(inputXml);
        } finally {
            // Pairs with _servant_preinvoke even when the servant throws.
            _servant_postinvoke($so);
        } // end try/finally
      }
      }
} // class _ISearchStub

// Stand-in for the CORBA API the platform bundles: an object reference whose requests go through its Delegate.
package com.dranetor.thirdparty.org.omg.CORBA.portable;

import com.dranetor.thirdparty.org.omg.CORBA.Context;
import com.dranetor.thirdparty.org.omg.CORBA.ContextList;
import com.dranetor.thirdparty.org.omg.CORBA.DomainManager;
import com.dranetor.thirdparty.org.omg.CORBA.ExceptionList;
import com.dranetor.thirdparty.org.omg.CORBA.NVList;
import com.dranetor.thirdparty.org.omg.CORBA.NamedValue;
import com.dranetor.thirdparty.org.omg.CORBA.Policy;
import com.dranetor.thirdparty.org.omg.CORBA.Request;
import com.dranetor.thirdparty.org.omg.CORBA.SetOverrideType;

/**
 * Hands requests to the Delegate given by _set_delegate; unlike the standard ObjectImpl, which
 * throws BAD_OPERATION when no delegate is set, this stub gives null or a NullPointerException.
 */
public abstract class ObjectImpl implements com.dranetor.thirdparty.org.omg.CORBA.Object {
    private Delegate delegate;

    public abstract String[] _ids();

    public Delegate _get_delegate() {
        return delegate;
    }

    public void _set_delegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** The servant is never called without marshalling. */
    public boolean _is_local() {
        // This stub fixes this at false, where the standard class asks its delegate.
        return false;
    }

    /**
     * This stub ignores responseExpected, which the standard class passes on to its delegate.
     */
    public OutputStream _request(String operation, boolean responseExpected) {
        return delegate.request(operation);
    }

    public InputStream _invoke(OutputStream output) throws ApplicationException, RemarshalException {
        return delegate.invoke(output);
    }

    public void _releaseReply(InputStream input) {
    }

    public ServantObject _servant_preinvoke(String operation, Class expectedType) {
        return null;
    }

    public void _servant_postinvoke(ServantObject servant) {
    }

    public boolean _is_a(String repositoryIdentifier) {
        return delegate.is_a(repositoryIdentifier);
    }

    // The operations below are not used through this stand-in.

    public com.dranetor.thirdparty.org.omg.CORBA.Object _duplicate() {
        throw new UnsupportedOperationException("_duplicate");
    }

    public void _release() {
        throw new UnsupportedOperationException("_release");
    }

    public boolean _is_equivalent(com.dranetor.thirdparty.org.omg.CORBA.Object other) {
        throw new UnsupportedOperationException("_is_equivalent");
    }

    public boolean _non_existent() {
        throw new UnsupportedOperationException("_non_existent");
    }

    public int _hash(int maximum) {
        throw new UnsupportedOperationException("_hash");
    }

    public Request _create_request(Context ctx, String operation, NVList arg_list, NamedValue result, ExceptionList exceptions, ContextList contexts) {
        throw new UnsupportedOperationException("_create_request");
    }

    public Request _create_request(Context ctx, String operation, NVList arg_list, NamedValue result) {
        throw new UnsupportedOperationException("_create_request");
    }

    public DomainManager[] _get_domain_managers() {
        throw new UnsupportedOperationException("_get_domain_managers");
    }

    public com.dranetor.thirdparty.org.omg.CORBA.Object _get_interface_def() {
        throw new UnsupportedOperationException("_get_interface_def");
    }

    public Policy _get_policy(int policy_type) {
        throw new UnsupportedOperationException("_get_policy");
    }

    public Request _request(String operation) {
        throw new UnsupportedOperationException("_request");
    }

    public com.dranetor.thirdparty.org.omg.CORBA.Object _set_policy_override(Policy[] policies, SetOverrideType set_add) {
        throw new UnsupportedOperationException("_set_policy_override");
    }
}

// Stand-in for the CORBA API the platform bundles: an object reference, declaring the operations _ISearchProxy implements.
package com.dranetor.thirdparty.org.omg.CORBA;

public interface Object {
    Request _create_request(Context ctx, String operation, NVList arg_list, NamedValue result, ExceptionList exceptions, ContextList contexts);

    Request _create_request(Context ctx, String operation, NVList arg_list, NamedValue result);

    Object _duplicate();

    DomainManager[] _get_domain_managers();

    Object _get_interface_def();

    Policy _get_policy(int policy_type);

    int _hash(int maximum);

    boolean _is_a(String repositoryIdentifier);

    boolean _is_equivalent(Object other_object);

    boolean _non_existent();

    void _release();

    Request _request(String operation);

    Object _set_policy_override(Policy[] policies, SetOverrideType set_add);
}

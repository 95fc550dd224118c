/*
 * Forwards each CORBA Object method and the search operation pleaseDoIt to an IProxyHandler
 * instead of doing any work locally. Each forwarding method packs its arguments into an Object
 * array, or passes null when there are none. It then calls m_handler.invoke with a matching
 * reflective Method constant and the current context map, and casts the returned Object to its
 * declared return type. The Method constants are looked up once, when the class is initialized.
 * The Class objects they need are loaded lazily through classForName and cached in static fields,
 * so each class is loaded only once.
 */
package com.torvevia.search.sdk;

import com.dranetor.enterprise.ocaframework.IProxyHandler;
import com.dranetor.enterprise.ocaframework.ProxyHelper;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAsearch.ISearchOperations;
import com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuse;
import com.dranetor.thirdparty.org.omg.CORBA.Context;
import com.dranetor.thirdparty.org.omg.CORBA.ContextList;
import com.dranetor.thirdparty.org.omg.CORBA.DomainManager;
import com.dranetor.thirdparty.org.omg.CORBA.ExceptionList;
import com.dranetor.thirdparty.org.omg.CORBA.NVList;
import com.dranetor.thirdparty.org.omg.CORBA.NamedValue;
import com.dranetor.thirdparty.org.omg.CORBA.Policy;
import com.dranetor.thirdparty.org.omg.CORBA.Request;
import com.dranetor.thirdparty.org.omg.CORBA.SetOverrideType;
import com.dranetor.thirdparty.org.omg.CORBA.portable.IDLEntity;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Implements both ISearchOperations and the CORBA Object interface, so one instance can be handed
 * out wherever either type is expected.
 */
class _ISearchProxy implements ISearchOperations, com.dranetor.thirdparty.org.omg.CORBA.Object, IDLEntity
{

	/**
	 * Receives every forwarded call; the proxy keeps no other behaviour of its own.
	 */
	private IProxyHandler m_handler;

	/**
	 * Passed unchanged as the third argument of each invoke call and read fresh on every call, so
	 * a setContext change applies to all later calls.
	 */
	private java.util.Map m_context;

	_ISearchProxy(IProxyHandler proxyHandler)
	{
		m_handler = proxyHandler;
		// Starts with IProxyHandler.NO_CONTEXT rather than null, so the handler always receives a
		// map value.
		m_context = IProxyHandler.NO_CONTEXT;
	}

	_ISearchProxy(IProxyHandler proxyHandler, Map context)
	{
		m_handler = proxyHandler;
		m_context = context;
	}

	public Map getContext()
	{
		return m_context;
	}

	/**
	 * Stores the caller's map itself, so the caller and the proxy share one map object.
	 */
	public void setContext(Map context)
	{
		m_context = context;
	}

	public Request _create_request(Context ctx, String operation, NVList arg_list, NamedValue result, ExceptionList exceptions, ContextList contexts)
	{
		// The element order must match the parameter types listed in _CREATE_REQUEST_SIX, because
		// the handler pairs the two by position.
		Object params[] = { ctx, operation, arg_list, result, exceptions, contexts };
		try
		{
			Object ret = m_handler.invoke(_CREATE_REQUEST_SIX, params, m_context);
			return (Request) ret;
		} catch (Exception ex)
		{
			// Rethrows the handler's failure by casting it to RuntimeException, so this method
			// needs no throws clause.
			throw (RuntimeException) ex;
		}
	}

	public Request _create_request(Context ctx, String operation, NVList arg_list, NamedValue result)
	{
		// Four elements, matching the shorter overload looked up as _CREATE_REQUEST_FOUR.
		Object params[] = { ctx, operation, arg_list, result };
		try
		{
			Object ret = m_handler.invoke(_CREATE_REQUEST_FOUR, params, m_context);
			return (Request) ret;
		} catch (Exception ex)
		{
			throw (RuntimeException) ex;
		}
	}

	public com.dranetor.thirdparty.org.omg.CORBA.Object _duplicate()
	{
		try
		{
			// A null argument array matches the null parameter-type array used when _DUPLICATE was
			// looked up.
			Object ret = m_handler.invoke(_DUPLICATE, null, m_context);
			return (com.dranetor.thirdparty.org.omg.CORBA.Object) ret;
		} catch (Exception ex)
		{
			throw (RuntimeException) ex;
		}
	}

	public DomainManager[] _get_domain_managers()
	{
		try
		{
			Object ret = m_handler.invoke(_GET_DOMAIN_MANAGERS, null, m_context);
			return (DomainManager[]) ret;
		} catch (Exception ex)
		{
			throw (RuntimeException) ex;
		}
	}

	public com.dranetor.thirdparty.org.omg.CORBA.Object _get_interface_def()
	{
		try
		{
			Object ret = m_handler.invoke(_GET_INTERFACE_DEF, null, m_context);
			return (com.dranetor.thirdparty.org.omg.CORBA.Object) ret;
		} catch (Exception ex)
		{
			throw (RuntimeException) ex;
		}
	}

	public Policy _get_policy(int a)
	{
		// The int is boxed because the argument array holds objects, while the Method lookup uses
		// int.class; the handler must unbox it.
		Object params[] = { new Integer(a) };
		try
		{
			Object ret = m_handler.invoke(_GET_POLICY, params, m_context);
			return (Policy) ret;
		} catch (Exception ex)
		{
			throw (RuntimeException) ex;
		}
	}

	public int _hash(int maximum)
	{
		Object params[] = { new Integer(maximum) };
		try
		{
			Object ret = m_handler.invoke(_HASH, params, m_context);
			// The handler returns the hash as a boxed Integer; a null result would throw
			// NullPointerException on unboxing.
			return ((Integer) ret).intValue();
		} catch (Exception ex)
		{
			throw (RuntimeException) ex;
		}
	}

	public boolean _is_a(String id)
	{
		Object params[] = { id };
		try
		{
			Object ret = m_handler.invoke(_IS_A, params, m_context);
			// Unboxes the handler's Boolean; the same unboxing rule applies to _is_equivalent and
			// _non_existent.
			return ((Boolean) ret).booleanValue();
		} catch (Exception ex)
		{
			throw (RuntimeException) ex;
		}
	}

	public boolean _is_equivalent(com.dranetor.thirdparty.org.omg.CORBA.Object other_object)
	{
		Object params[] = { other_object };
		try
		{
			Object ret = m_handler.invoke(_IS_EQUIVALENT, params, m_context);
			return ((Boolean) ret).booleanValue();
		} catch (Exception ex)
		{
			throw (RuntimeException) ex;
		}
	}

	public boolean _non_existent()
	{
		try
		{
			Object ret = m_handler.invoke(_NON_EXISTENT, null, m_context);
			return ((Boolean) ret).booleanValue();
		} catch (Exception ex)
		{
			throw (RuntimeException) ex;
		}
	}

	public void _release()
	{
		try
		{
			// The handler's return value is discarded because _release returns nothing.
			m_handler.invoke(_RELEASE, null, m_context);
		} catch (Exception ex)
		{
			throw (RuntimeException) ex;
		}
	}

	public Request _request(String operation)
	{
		Object params[] = { operation };
		try
		{
			Object ret = m_handler.invoke(_REQUEST, params, m_context);
			return (Request) ret;
		} catch (Exception ex)
		{
			throw (RuntimeException) ex;
		}
	}

	public com.dranetor.thirdparty.org.omg.CORBA.Object _set_policy_override(Policy policies[], SetOverrideType set_add)
	{
		// The policies array travels as a single element and is not spread, matching the single
		// array parameter type in _SET_POLICY_OVERRIDE.
		Object params[] = { policies, set_add };
		try
		{
			Object ret = m_handler.invoke(_SET_POLICY_OVERRIDE, params, m_context);
			return (com.dranetor.thirdparty.org.omg.CORBA.Object) ret;
		} catch (Exception ex)
		{
			throw (RuntimeException) ex;
		}
	}

	public String pleaseDoIt(String request_message) throws oca_abuse
	{
		Object params[] = { request_message };
		try
		{
			// The only call whose Method comes from ISearchOperations rather than the CORBA Object
			// interface.
			Object ret = m_handler.invoke(PLEASE_DO_IT, params, m_context);
			return (String) ret;
		} catch (oca_abuse ex)
		{
			throw ex;
		} catch (Exception ex)
		{
			throw (RuntimeException) ex;
		}
	}

	/**
	 * Cache fields for the lazy class loads below: each starts null, and the first ternary that
	 * finds it null fills it through classForName. Later ternaries reuse the stored value.
	 */
	static Class objectClass;

	static Class contextClass;

	static Class stringClass;

	static Class nvListClass;

	static Class namedValueClass;

	static Class exceptionListClass;

	static Class contextListClass;

	private static final Method _CREATE_REQUEST_SIX = ProxyHelper.method((_ISearchProxy.objectClass == null ? (_ISearchProxy.objectClass = classForName("com.dranetor.thirdparty.org.omg.CORBA.Object")) : _ISearchProxy.objectClass), "_create_request", new Class[] {
			(_ISearchProxy.contextClass == null ? (_ISearchProxy.contextClass = classForName("com.dranetor.thirdparty.org.omg.CORBA.Context")) : _ISearchProxy.contextClass),
			(_ISearchProxy.stringClass == null ? (_ISearchProxy.stringClass = classForName("java.lang.String")) : _ISearchProxy.stringClass),
			(_ISearchProxy.nvListClass == null ? (_ISearchProxy.nvListClass = classForName("com.dranetor.thirdparty.org.omg.CORBA.NVList")) : _ISearchProxy.nvListClass),
			(_ISearchProxy.namedValueClass == null ? (_ISearchProxy.namedValueClass = classForName("com.dranetor.thirdparty.org.omg.CORBA.NamedValue")) : _ISearchProxy.namedValueClass),
			(_ISearchProxy.exceptionListClass == null ? (_ISearchProxy.exceptionListClass = classForName("com.dranetor.thirdparty.org.omg.CORBA.ExceptionList")) : _ISearchProxy.exceptionListClass),
			(_ISearchProxy.contextListClass == null ? (_ISearchProxy.contextListClass = classForName("com.dranetor.thirdparty.org.omg.CORBA.ContextList")) : _ISearchProxy.contextListClass) });

	/**
	 * Differs from _CREATE_REQUEST_SIX only by its shorter parameter list; ProxyHelper.method
	 * chooses between the overloads by those types.
	 */
	private static final Method _CREATE_REQUEST_FOUR = ProxyHelper.method((_ISearchProxy.objectClass == null ? (_ISearchProxy.objectClass = classForName("com.dranetor.thirdparty.org.omg.CORBA.Object")) : _ISearchProxy.objectClass), "_create_request", new Class[] {
			(_ISearchProxy.contextClass == null ? (_ISearchProxy.contextClass = classForName("com.dranetor.thirdparty.org.omg.CORBA.Context")) : _ISearchProxy.contextClass),
			(_ISearchProxy.stringClass == null ? (_ISearchProxy.stringClass = classForName("java.lang.String")) : _ISearchProxy.stringClass),
			(_ISearchProxy.nvListClass == null ? (_ISearchProxy.nvListClass = classForName("com.dranetor.thirdparty.org.omg.CORBA.NVList")) : _ISearchProxy.nvListClass),
			(_ISearchProxy.namedValueClass == null ? (_ISearchProxy.namedValueClass = classForName("com.dranetor.thirdparty.org.omg.CORBA.NamedValue")) : _ISearchProxy.namedValueClass) });

	/**
	 * A null parameter-type array selects the no-argument method; the same pattern is used for the
	 * other no-argument operations below.
	 */
	private static final Method _DUPLICATE = ProxyHelper.method((_ISearchProxy.objectClass == null ? (_ISearchProxy.objectClass = classForName("com.dranetor.thirdparty.org.omg.CORBA.Object")) : _ISearchProxy.objectClass), "_duplicate", null);

	private static final Method _GET_DOMAIN_MANAGERS = ProxyHelper.method((_ISearchProxy.objectClass == null ? (_ISearchProxy.objectClass = classForName("com.dranetor.thirdparty.org.omg.CORBA.Object")) : _ISearchProxy.objectClass), "_get_domain_managers", null);

	private static final Method _GET_INTERFACE_DEF = ProxyHelper.method((_ISearchProxy.objectClass == null ? (_ISearchProxy.objectClass = classForName("com.dranetor.thirdparty.org.omg.CORBA.Object")) : _ISearchProxy.objectClass), "_get_interface_def", null);

	/**
	 * int.class is a primitive class literal, so no classForName load is needed for it.
	 */
	private static final Method _GET_POLICY = ProxyHelper.method((_ISearchProxy.objectClass == null ? (_ISearchProxy.objectClass = classForName("com.dranetor.thirdparty.org.omg.CORBA.Object")) : _ISearchProxy.objectClass), "_get_policy", new Class[] { int.class });

	private static final Method _HASH = ProxyHelper.method((_ISearchProxy.objectClass == null ? (_ISearchProxy.objectClass = classForName("com.dranetor.thirdparty.org.omg.CORBA.Object")) : _ISearchProxy.objectClass), "_hash", new Class[] { int.class });

	private static final Method _IS_A = ProxyHelper.method((_ISearchProxy.objectClass == null ? (_ISearchProxy.objectClass = classForName("com.dranetor.thirdparty.org.omg.CORBA.Object")) : _ISearchProxy.objectClass), "_is_a", new Class[] { (_ISearchProxy.stringClass == null ? (_ISearchProxy.stringClass = classForName("java.lang.String")) : _ISearchProxy.stringClass) });

	/**
	 * objectClass serves both as the declaring type and as the single parameter type.
	 */
	private static final Method _IS_EQUIVALENT = ProxyHelper.method((_ISearchProxy.objectClass == null ? (_ISearchProxy.objectClass = classForName("com.dranetor.thirdparty.org.omg.CORBA.Object")) : _ISearchProxy.objectClass), "_is_equivalent", new Class[] { (_ISearchProxy.objectClass == null ? (_ISearchProxy.objectClass = classForName("com.dranetor.thirdparty.org.omg.CORBA.Object")) : _ISearchProxy.objectClass) });

	private static final Method _NON_EXISTENT = ProxyHelper.method((_ISearchProxy.objectClass == null ? (_ISearchProxy.objectClass = classForName("com.dranetor.thirdparty.org.omg.CORBA.Object")) : _ISearchProxy.objectClass), "_non_existent", null);

	private static final Method _RELEASE = ProxyHelper.method((_ISearchProxy.objectClass == null ? (_ISearchProxy.objectClass = classForName("com.dranetor.thirdparty.org.omg.CORBA.Object")) : _ISearchProxy.objectClass), "_release", null);

	private static final Method _REQUEST = ProxyHelper.method((_ISearchProxy.objectClass == null ? (_ISearchProxy.objectClass = classForName("com.dranetor.thirdparty.org.omg.CORBA.Object")) : _ISearchProxy.objectClass), "_request", new Class[] { (_ISearchProxy.stringClass == null ? (_ISearchProxy.stringClass = classForName("java.lang.String")) : _ISearchProxy.stringClass) });

	/**
	 * Declared here so that it is available before _SET_POLICY_OVERRIDE initializes, since static
	 * initializers run in textual order.
	 */
	static Class policyArrayClass;

	static Class setOverrideTypeClass;

	/**
	 * Uses the binary array name form, "[L" plus the element class name plus ";", which
	 * Class.forName needs to load an array of Policy.
	 */
	private static final Method _SET_POLICY_OVERRIDE = ProxyHelper.method((_ISearchProxy.objectClass == null ? (_ISearchProxy.objectClass = classForName("com.dranetor.thirdparty.org.omg.CORBA.Object")) : _ISearchProxy.objectClass), "_set_policy_override", new Class[] {
			(_ISearchProxy.policyArrayClass == null ? (_ISearchProxy.policyArrayClass = classForName("[Lcom.dranetor.thirdparty.org.omg.CORBA.Policy;")) : _ISearchProxy.policyArrayClass),
			(_ISearchProxy.setOverrideTypeClass == null ? (_ISearchProxy.setOverrideTypeClass = classForName("com.dranetor.thirdparty.org.omg.CORBA.SetOverrideType")) : _ISearchProxy.setOverrideTypeClass) });

	static Class iSearchOperationsClass;

	/**
	 * Looked up on ISearchOperations, because pleaseDoIt belongs to the search interface rather
	 * than to the CORBA Object interface.
	 */
	private static final Method PLEASE_DO_IT = ProxyHelper.method((_ISearchProxy.iSearchOperationsClass == null ? (_ISearchProxy.iSearchOperationsClass = classForName("com.dranetor.enterprise.ocaframework.idl.OCA.OCAsearch.ISearchOperations")) : _ISearchProxy.iSearchOperationsClass), "pleaseDoIt", new Class[] {
			(_ISearchProxy.stringClass == null ? (_ISearchProxy.stringClass = classForName("java.lang.String")) : _ISearchProxy.stringClass) });

	/**
	 * Loads a class by name; a missing class becomes a NoClassDefFoundError.
	 */
	static Class classForName(String name)
	{
		try
		{
			return Class.forName(name);
		} catch (ClassNotFoundException ex)
		{
			// initCause keeps the ClassNotFoundException as the cause. The result is an unchecked
			// Error, so a failed load inside a static field initializer aborts initialization of
			// this class.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
		}
	}

}

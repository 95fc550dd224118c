// Stand-in for the platform's managed-service framework: the servers registered in this process,
// and the managed services that call them.
package com.dranetor.enterprise.ocaframework;

import com.dranetor.thirdparty.org.omg.CORBA.portable.Delegate;
import com.dranetor.thirdparty.org.omg.CORBA.portable.InvokeHandler;
import com.dranetor.thirdparty.org.omg.CORBA.portable.ObjectImpl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceMgrFactory {
    private static final ServiceMgrFactory s_serviceMgr = new ServiceMgrFactory();

    private final Map servers = new ConcurrentHashMap();

    public static ServiceMgrFactory getServiceMgr() {
        return s_serviceMgr;
    }

    /**
     * Registers a servant under a server name, as a plain object reference.
     * @param ids the repository ids the servant implements
     * @return the reference
     */
    public com.dranetor.thirdparty.org.omg.CORBA.Object register(String serverName, InvokeHandler servant, final String[] ids) {
        ObjectImpl reference = new ObjectImpl() {
            public String[] _ids() {
                return ids;
            }
        };
        reference._set_delegate(new Delegate(servant, ids));
        servers.put(serverName, reference);
        return reference;
    }

    public IManagedService getManagedService(String id, String serviceName, final ServerSpec spec, String userURI, String logonToken, IManagedService.IHelperFactory helperFactory) throws OCAFrameworkException {
        final com.dranetor.thirdparty.org.omg.CORBA.Object reference = (com.dranetor.thirdparty.org.omg.CORBA.Object) servers.get(spec.getName());
        if (reference == null) {
            throw new OCAFrameworkException("no server " + spec.getName() + " for " + serviceName);
        }
        final IManagedService.IStubHelper helper = helperFactory.makeHelper();
        return new IManagedService() {
            public ServerSpec getSvr() {
                return spec;
            }

            /**
             * Calls the method on the narrowed stub, once more where the helper finds the failure
             * recoverable.
             */
            public Object invoke(Method method, Object[] args, Map context) throws Exception {
                for (int attempt = 1; ; attempt++) {
                    Object stub = helper.narrow(reference);
                    try {
                        return method.invoke(stub, args);
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        if (attempt == 1 && helper.isRecoverable(cause)) {
                            continue;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        throw (Exception) cause;
                    } finally {
                        helper.release(stub);
                    }
                }
            }
        };
    }
}

// Stand-in for the platform's managed-service framework: looks up the methods a proxy forwards.
package com.dranetor.enterprise.ocaframework;

import java.lang.reflect.Method;

public final class ProxyHelper {
    public static Method method(Class type, String name, Class[] parameterTypes) {
        try {
            return type.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            throw (NoSuchMethodError) new NoSuchMethodError(name).initCause(e);
        }
    }
}

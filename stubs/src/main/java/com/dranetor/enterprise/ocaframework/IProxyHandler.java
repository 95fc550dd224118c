// Stand-in for the platform's managed-service framework: what a proxy hands each call to.
package com.dranetor.enterprise.ocaframework;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;

public interface IProxyHandler {
    Map NO_CONTEXT = Collections.EMPTY_MAP;

    Object invoke(Method method, Object[] args, Map context) throws Exception;
}

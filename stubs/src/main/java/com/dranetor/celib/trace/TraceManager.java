// Stand-in for the platform's trace library: hands out loggers by name.
package com.dranetor.celib.trace;

public final class TraceManager {
    public static ILogger getLogger(String name) {
        return new ILogger() {
        };
    }
}

// Stand-in for the platform's trace library: a logger, of which the product logs nothing.
package com.dranetor.celib.trace;

public interface ILogger {
}

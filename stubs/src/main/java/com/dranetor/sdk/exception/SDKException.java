// Stand-in for the platform SDK's exception, which wraps what went wrong below it.
package com.dranetor.sdk.exception;

public class SDKException extends Exception {
    public SDKException(String message) {
        super(message);
    }

    private SDKException(Throwable cause) {
        super(cause.getMessage(), cause);
    }

    /** @return an SDKException with the cause's message */
    public static SDKException map(Throwable cause) {
        return new SDKException(cause);
    }

    /** A kind has no plugin of the name asked for. */
    public static class PluginNotFound extends SDKException {
        public PluginNotFound(String message) {
            super(message);
        }
    }

    /** A kind's plugin is not installed on the server. */
    public static class PluginNotFoundAtCMS extends SDKException {
        public PluginNotFoundAtCMS(String message) {
            super(message);
        }
    }
}

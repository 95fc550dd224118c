// Stand-in for the platform SDK: a logged-on session.
package com.dranetor.sdk.occa.security.internal;

public interface ISecuritySession {
    String getAPSName();

    String getClusterName();

    String getUserURI();

    String getLogonToken();

    String getSessionID();
}

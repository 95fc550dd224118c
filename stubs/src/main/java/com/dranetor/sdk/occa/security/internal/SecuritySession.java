// Stand-in for the platform's logon: issues sessions and knows which it issued.
package com.dranetor.sdk.occa.security.internal;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class SecuritySession implements ISecuritySession {
    private static final Set s_issued = ConcurrentHashMap.newKeySet();

    private final String user;
    private final String id;

    /** A session that no logon issued. */
    public SecuritySession(String user, String id) {
        this.user = user;
        this.id = id;
    }

    public static ISecuritySession logon(String user) {
        SecuritySession session = new SecuritySession(user, UUID.randomUUID().toString());
        s_issued.add(session.id);
        return session;
    }

    /** @return whether a session issued by logon holds the token */
    public static boolean holds(String token) {
        return token != null && s_issued.contains(token);
    }

    public String getAPSName() {
        return "aps";
    }

    public String getClusterName() {
        return "cluster";
    }

    public String getUserURI() {
        return "user:" + user;
    }

    /** The session's id serves as its logon token. */
    public String getLogonToken() {
        return id;
    }

    public String getSessionID() {
        return id;
    }
}

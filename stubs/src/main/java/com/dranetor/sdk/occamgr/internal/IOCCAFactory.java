// Stand-in for the platform SDK: a factory the platform asks for a service on a server.
package com.dranetor.sdk.occamgr.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;

public interface IOCCAFactory {
    Object makeOCCA(String svr, ISecuritySession session) throws SDKException;
}

// Stand-in for the platform's info store: a base for collections of info objects.
package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;

import java.util.ArrayList;

public abstract class AbstractInfoObjects extends ArrayList implements IInfoObjects {
    protected ISecuritySession m_session;

    protected AbstractInfoObjects(Object owner) {
    }

    protected void initialize(ISecuritySession session, Object query) {
        m_session = session;
    }

    /** @return a generic object of the given type */
    protected IInfoObject newInfoObject(Integer type) {
        return new InfoObject();
    }

    protected IInfoObject newInfoObject() {
        return new InfoObject();
    }
}

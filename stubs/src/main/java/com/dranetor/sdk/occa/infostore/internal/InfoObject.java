// Stand-in for the platform's info store: an info object that keeps what unpack gives it.
package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.info_wire_ob3;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.pluginmgr.PluginMgr;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;

public class InfoObject implements IInfoObject, IPersistInfoObject {
    private int id;
    private int parentId;
    private String title;
    private int type;
    private String properties;

    public void unpack(ISecuritySession session, IInfoObjects owner, info_wire_ob3 ob3) {
        id = ob3.id;
        parentId = ob3.parentId;
        title = ob3.name;
        type = ob3.type;
        properties = ob3.properties;
    }

    public int getID() {
        return id;
    }

    public int getParentID() {
        return parentId;
    }

    public String getTitle() {
        return title;
    }

    public String getKind() {
        return PluginMgr.kindOf(type);
    }

    public String toString() {
        return properties;
    }
}

// Stand-in for the platform's IDL: an info object as it travels from the info store.
package com.dranetor.enterprise.ocaframework.idl.OCA.OCAi;

public final class info_wire_ob3 {
    public int id;
    public int parentId;
    public String name;
    public int type;
    public int flags;
    public int version;
    public String properties;
    public String cuid;
    public String description;

    public info_wire_ob3(int id, int parentId, String name, int type, int flags, int version, String properties, String cuid, String description) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
        this.type = type;
        this.flags = flags;
        this.version = version;
        this.properties = properties;
        this.cuid = cuid;
        this.description = description;
    }
}

// Stand-in for the platform's info store: an info object filled from the wire.
package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.info_wire_ob3;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;

public interface IPersistInfoObject {
    void unpack(ISecuritySession session, IInfoObjects owner, info_wire_ob3 ob3);
}

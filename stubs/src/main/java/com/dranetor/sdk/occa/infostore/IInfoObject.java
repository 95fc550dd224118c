// Stand-in for the platform's info store: an object in it.
package com.dranetor.sdk.occa.infostore;

public interface IInfoObject {
    int getID();

    int getParentID();

    String getTitle();

    String getKind();
}

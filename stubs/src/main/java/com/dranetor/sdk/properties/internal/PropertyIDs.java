// Stand-in for the platform SDK: the ids of an info object's properties.
package com.dranetor.sdk.properties.internal;

public final class PropertyIDs {
    public static final Integer SI_ID = 1;
    public static final Integer SI_PARENTID = 2;
    public static final Integer SI_NAME = 3;
    public static final Integer SI_KIND = 4;
    public static final Integer SI_TOTAL = 5;
}

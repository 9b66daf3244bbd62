// Stand-in for the Baidu map SDK's SDKInitializer: records privacy consent, initialisation and coordinate type.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static boolean agreed, initialized;
    private static CoordType coordType = CoordType.BD09LL;

    public static void setAgreePrivacy(Context context, boolean agree) { agreed = agree; }

    /** Like the real SDK, refuses to start before privacy consent. */
    public static void initialize(Context context) {
        if (!agreed) throw new IllegalStateException("privacy not agreed");
        initialized = true;
    }

    public static void setCoordType(CoordType type) { coordType = type; }

    public static boolean isInitialized() { return initialized; }

    public static CoordType getCoordType() { return coordType; }
}

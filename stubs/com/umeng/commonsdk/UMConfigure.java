// Stand-in for Umeng's UMConfigure: sends nothing, only records that (pre)initialisation ran.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static boolean preInit, init;

    public static void preInit(Context context, String appKey, String channel) { preInit = true; }

    /**
     * Only sets a flag, unlike Umeng's, which starts reporting.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) { init = true; }

    public static boolean isPreInit() { return preInit; }

    public static boolean isInit() { return init; }
}

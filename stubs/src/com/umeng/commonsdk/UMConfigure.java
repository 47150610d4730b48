// Stand-in for Umeng's analytics SDK start-up (com.umeng.umsdk:common). The real SDK reports to Umeng's servers,
// which can't be reached here, so this only keeps the settings the app passes; nothing is sent.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static String appKey;
    private static boolean collectImei = true, collectImsi = true, collectIccid = true;

    public static void preInit(Context context, String appkey, String channel) {
        appKey = appkey;
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        appKey = appkey;
    }

    public static void enableImeiCollection(boolean enable) {
        collectImei = enable;
    }

    public static void enableImsiCollection(boolean enable) {
        collectImsi = enable;
    }

    public static void enableIccidCollection(boolean enable) {
        collectIccid = enable;
    }
}

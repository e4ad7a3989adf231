// Plain stand-in for Umeng's common SDK (a push service is not rebuilt; see PushAgent for why the
// served SDK is not used): keeps the log switch that the push stand-in reads.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static boolean logEnabled;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}

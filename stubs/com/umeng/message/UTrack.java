// Stand-in for Umeng push (see PushAgent): counts message clicks on the device, as no statistics
// server can be reached.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.message.entity.UMessage;

public class UTrack {
    private final SharedPreferences prefs;

    private UTrack(Context context) {
        prefs = context.getSharedPreferences(PushAgent.PREFS, Context.MODE_PRIVATE);
    }

    public static UTrack getInstance(Context context) {
        return new UTrack(context.getApplicationContext());
    }

    public void trackMsgClick(UMessage msg) {
        prefs.edit().putInt("clicks", prefs.getInt("clicks", 0) + 1).apply();
    }
}

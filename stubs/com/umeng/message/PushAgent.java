// Stand-in for Umeng push. A push service is not rebuilt: the served Umeng SDK can't run here (under
// Robolectric it needs its classes re-instrumented, it lacks the UTDID SDK, and Umeng's push servers
// can't be reached, so register never answers). This plain stand-in registers the install with a
// device token it makes once and keeps, and hands each message given to it to the app's handlers.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.entity.UMessage;

import java.util.UUID;

public class PushAgent {
    private static final String PREFS = "umeng_push";
    private static PushAgent instance;
    private final Context context;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();
    int playSound;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new PushAgent(app);
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_token", token).apply();
        }
        if (UMConfigure.logEnabled) {
            Log.i("PushAgent", "registered " + token);
        }
        callback.onSuccess(token);
    }

    public void setNotificationPlaySound(int mode) {
        playSound = mode;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    /** A message arriving: custom messages go to the app, others become a notification. */
    public void handleMessage(UMessage message) {
        if (message.custom) {
            messageHandler.dealWithCustomMessage(context, message);
        } else {
            messageHandler.dealWithNotificationMessage(context, message);
        }
    }

    /** The user tapping a message's notification. */
    public void handleClick(UMessage message) {
        clickHandler.handleMessage(context, message);
    }
}

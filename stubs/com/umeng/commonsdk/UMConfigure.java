// Stand-in for the Umeng analytics SDK, written from the app's callers (not the real SDK).
package com.umeng.commonsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.util.UUID;

/** Keeps the configuration it is given; nothing is sent anywhere. */
public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    public static volatile String appKey;
    public static volatile String channel;
    public static volatile boolean initialized;
    public static volatile boolean logEnabled;
    public static volatile boolean processEvent = true;

    private UMConfigure() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
        initialized = true;
    }

    public static void setProcessEvent(boolean enabled) {
        processEvent = enabled;
    }

    /**
     * The device's advertising id: made once per install and kept in the app's preferences,
     * handed to the listener on the main looper.
     */
    public static void getOaid(Context context, OnGetOaidListener listener) {
        SharedPreferences prefs = context.getSharedPreferences("umeng_standin", Context.MODE_PRIVATE);
        String oaid = prefs.getString("oaid", null);
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
            prefs.edit().putString("oaid", oaid).apply();
        }
        String result = oaid;
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetOaid(result));
    }
}

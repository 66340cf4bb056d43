// Stand-in for the Pangle (CSJ/GroMore) ads SDK, written from the app's callers (not the real SDK).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** init() keeps the config, start() reports success on the main looper when an app id was given. */
public final class TTAdSdk {
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static volatile TTAdConfig config;
    private static volatile boolean started;

    private TTAdSdk() {
    }

    public static boolean init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        return adConfig != null && adConfig.getAppId() != null && !adConfig.getAppId().isEmpty();
    }

    public static void start(Callback callback) {
        StandInAds.post(() -> {
            if (config == null) {
                callback.fail(4000, "TTAdSdk.init not called");
            } else if (config.getAppId() == null || config.getAppId().isEmpty()) {
                callback.fail(4001, "appId is empty");
            } else {
                started = true;
                callback.success();
            }
        });
    }

    public static boolean isInitSuccess() {
        return started;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}

// Stand-in for the Pangle (CSJ/GroMore) ads SDK, written from the app's callers (not the real SDK).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/**
 * Splash ad: attaching its view reports onSplashAdShow and starts a 5 s countdown; the
 * "tt_splash_skip" control closes it with type 1, the end of the countdown with type 2.
 */
public class CSJSplashAd {
    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public static final int CLOSE_TYPE_CLICK_SKIP = 1;
    public static final int CLOSE_TYPE_COUNT_DOWN_OVER = 2;
    private static final long COUNTDOWN_MILLIS = 5000;

    private final View view;
    private final MediationBaseManager mediationManager = new MediationBaseManager();
    private final Runnable countdownOver = () -> close(CLOSE_TYPE_COUNT_DOWN_OVER);
    private SplashAdListener listener;
    private boolean closed;

    CSJSplashAd(Context context) {
        view = StandInAds.adView(context, "跳过", "tt_splash_skip", () -> close(CLOSE_TYPE_CLICK_SKIP));
        view.setOnClickListener(v -> {
            if (listener != null) listener.onSplashAdClick(this);
        });
        StandInAds.onFirstShow(view, () -> {
            if (closed) return;
            if (listener != null) listener.onSplashAdShow(this);
            StandInAds.postDelayed(countdownOver, COUNTDOWN_MILLIS);
        });
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        return view;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    private void close(int closeType) {
        if (closed) return;
        closed = true;
        StandInAds.cancel(countdownOver);
        StandInAds.post(() -> {
            if (listener != null) listener.onSplashAdClose(this, closeType);
        });
    }
}

// Stand-in for the Pangle (CSJ/GroMore) ads SDK, written from the app's callers (not the real SDK).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/** Shown over the activity; its "tt_ad_close" control ends the video and closes the ad. */
public class TTFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private final MediationBaseManager mediationManager = new MediationBaseManager();
    private FullScreenVideoAdInteractionListener listener;
    private View shownView;
    private boolean closed;

    TTFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** An ad shows once; later calls do nothing. */
    public void showFullScreenVideoAd(Activity activity) {
        if (shownView != null) return;
        shownView = StandInAds.showOver(activity, this::close, () -> {
            if (listener != null) listener.onAdVideoBarClick();
        });
        StandInAds.post(() -> {
            if (listener != null) listener.onAdShow();
        });
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    private void close() {
        if (closed) return;
        closed = true;
        StandInAds.remove(shownView);
        StandInAds.post(() -> {
            if (listener == null) return;
            listener.onVideoComplete();
            listener.onAdClose();
        });
    }
}

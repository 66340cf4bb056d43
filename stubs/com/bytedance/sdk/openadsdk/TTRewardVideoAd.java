// Stand-in for the Pangle (CSJ/GroMore) ads SDK, written from the app's callers (not the real SDK).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/**
 * Shown over the activity; its "tt_ad_close" control ends the video: the reward is verified and
 * has arrived before onAdClose.
 */
public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    private final MediationBaseManager mediationManager = new MediationBaseManager();
    private RewardAdInteractionListener listener;
    private View shownView;
    private boolean closed;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** An ad shows once; later calls do nothing. */
    public void showRewardVideoAd(Activity activity) {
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
            listener.onRewardVerify(true, 1, "", 0, "");
            listener.onRewardArrived(true, 0, new Bundle());
            listener.onAdClose();
        });
    }
}

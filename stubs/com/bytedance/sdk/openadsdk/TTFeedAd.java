// Stand-in for the Pangle (CSJ/GroMore) ads SDK, written from the app's callers (not the real SDK).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

/** Feed (express) ad: render() reports onRenderSuccess, attaching the view reports onAdShow. */
public class TTFeedAd {
    private final AdSlot slot;
    private final View view;
    private final MediationNativeManager mediationManager = new MediationNativeManager();
    private MediationExpressRenderListener renderListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private boolean destroyed;

    TTFeedAd(Context context, AdSlot slot) {
        this.slot = slot;
        view = StandInAds.adView(context, "×", "tt_ad_dislike", this::dislike);
        view.setOnClickListener(v -> {
            if (renderListener != null) renderListener.onAdClick();
        });
        StandInAds.onFirstShow(view, () -> {
            if (renderListener != null && !destroyed) renderListener.onAdShow();
        });
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public MediationNativeManager getMediationManager() {
        return mediationManager;
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        this.renderListener = listener;
    }

    public void render() {
        StandInAds.post(() -> {
            if (renderListener == null) return;
            if (destroyed) renderListener.onRenderFail(view, "ad destroyed", StandInAds.ERROR_CODE);
            else renderListener.onRenderSuccess(view, slot.getImgAcceptedWidth(), slot.getImgAcceptedHeight(), true);
        });
    }

    public View getAdView() {
        return view;
    }

    public void destroy() {
        destroyed = true;
        StandInAds.remove(view);
    }

    /**
     * The first reason is picked at once with no dialog, and the activity given to
     * setDislikeCallback goes unused. The real SDK shows a dislike dialog in that activity and
     * reports the user's choice.
     */
    private void dislike() {
        TTAdDislike.DislikeInteractionCallback callback = dislikeCallback;
        if (callback == null) return;
        callback.onShow();
        callback.onSelected(0, "不感兴趣", false);
    }
}

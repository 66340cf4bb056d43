// Stand-in for the Pangle (CSJ/GroMore) ads SDK, written from the app's callers (not the real SDK).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

/** Banner (express) ad: render() reports onRenderSuccess, attaching the view reports onAdShow. */
public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final AdSlot slot;
    private final View view;
    private final MediationNativeManager mediationManager = new MediationNativeManager();
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private boolean destroyed;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.slot = slot;
        view = StandInAds.adView(context, "×", "tt_ad_dislike", this::dislike);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(v, 0);
        });
        StandInAds.onFirstShow(view, () -> {
            if (listener != null && !destroyed) listener.onAdShow(view, 0);
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is ignored in this stub, while the real SDK uses it to show its dislike dialog;
     * here the "tt_ad_dislike" control calls onShow and then onSelected(0, ...) at once, with no
     * dialog and never onCancel.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public void render() {
        StandInAds.post(() -> {
            if (listener == null) return;
            if (destroyed) listener.onRenderFail(view, "ad destroyed", StandInAds.ERROR_CODE);
            else listener.onRenderSuccess(view, slot.getImgAcceptedWidth(), slot.getImgAcceptedHeight());
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public MediationNativeManager getMediationManager() {
        return mediationManager;
    }

    public void destroy() {
        destroyed = true;
        StandInAds.remove(view);
    }

    private void dislike() {
        TTAdDislike.DislikeInteractionCallback callback = dislikeCallback;
        if (callback == null) return;
        callback.onShow();
        callback.onSelected(0, "不感兴趣", false);
    }
}

// Stand-in for the Pangle (CSJ/GroMore) ads SDK, written from the app's callers (not the real SDK).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new AdNativeImpl(context);
    }
}

/** Loads answer on the main looper: an error before the SDK has started, else ads built locally. */
final class AdNativeImpl implements TTAdNative {
    private final Context context;

    AdNativeImpl(Context context) {
        this.context = context;
    }

    /** Error code and message when the request cannot be served, or null. */
    private static String refusal(AdSlot slot) {
        // This stub refuses a load only before start() has succeeded or when the code id is empty,
        // and otherwise always fills the request with ads built on the device. The real SDK asks
        // its ad server instead, which can also answer with no fill or other errors.
        if (!TTAdSdk.isInitSuccess()) return "sdk not initialized";
        if (slot == null || slot.getCodeId() == null || slot.getCodeId().isEmpty()) return "code id is empty";
        return null;
    }

    @Override
    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        StandInAds.post(() -> {
            String error = refusal(slot);
            if (error != null) {
                listener.onError(StandInAds.ERROR_CODE, error);
                return;
            }
            java.util.List<TTNativeExpressAd> ads = new java.util.ArrayList<>();
            for (int i = 0; i < slot.getAdCount(); i++) ads.add(new TTNativeExpressAd(context, slot));
            listener.onNativeExpressAdLoad(ads);
        });
    }

    @Override
    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        StandInAds.post(() -> {
            String error = refusal(slot);
            if (error != null) {
                listener.onError(StandInAds.ERROR_CODE, error);
                return;
            }
            java.util.List<TTFeedAd> ads = new java.util.ArrayList<>();
            for (int i = 0; i < slot.getAdCount(); i++) ads.add(new TTFeedAd(context, slot));
            listener.onFeedAdLoad(ads);
        });
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        StandInAds.post(() -> {
            String error = refusal(slot);
            if (error != null) {
                listener.onError(StandInAds.ERROR_CODE, error);
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    @Override
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        StandInAds.post(() -> {
            String error = refusal(slot);
            if (error != null) {
                listener.onError(StandInAds.ERROR_CODE, error);
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd();
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    @Override
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        StandInAds.post(() -> {
            String error = refusal(slot);
            if (error != null) {
                listener.onSplashLoadFail(new CSJAdError(StandInAds.ERROR_CODE, error));
                return;
            }
            listener.onSplashLoadSuccess();
            listener.onSplashRenderSuccess(new CSJSplashAd(context));
        });
    }
}

/*
 * Loads a reward video for the top activity and plays it once it is cached, reporting every stage
 * through one (Status, String) callback. load checks SDK initialisation and the activity, emits
 * Loading, then requests the ad. The cached-ad callback emits LoadSuccess and passes the activity,
 * ad and callback to show, which attaches an interaction listener and starts playback. Show and
 * close events carry the eCPM string from readEcpm.
 */
package ad.pangle

import activity.ActivityStack
import android.app.Activity
import android.os.Bundle
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.brareto.photosprite.providers.ad.Status

object RewardVideoAds : AdBase() {
    fun load(
        call: (Status, String) -> Unit
    ) {
        // Fails fast with LoadFailed when the SDK has not finished initialising, so Loading is
        // never emitted in that case.
        if (!TTAdSdk.isInitSuccess()) {
            call.invoke(Status.LoadFailed, "未初始化")
            return
        }
        // The listener captures this activity and reuses it for showing, so playback targets the
        // activity that was on top when loading began.
        val activity = ActivityStack.currentActivity()
        if (activity == null) {
            call.invoke(Status.LoadFailed, "not activity")
            return
        }
        val ttAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        val slot = AdSlot.Builder()
            .setCodeId("YOUR_REWARD_VIDEO_CODE_ID")
            .setOrientation(TTAdConstant.VERTICAL)
            .build()

        call.invoke(Status.Loading, "")
        ttAdNative.loadRewardVideoAd(
            slot,
            object : TTAdNative.RewardVideoAdListener {
                override fun onError(code: Int, message: String) {
                    call.invoke(
                        Status.LoadFailed, "$code:${message}"
                    )
                }

                override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                }

                override fun onRewardVideoCached() {
                }

                // Only this overload, which receives the ad, triggers display; the other cached
                // callback and onRewardVideoAdLoad do nothing, so the ad is shown only after
                // caching.
                override fun onRewardVideoCached(ad: TTRewardVideoAd) {
                    call.invoke(Status.LoadSuccess, "")
                    show(activity, ad, call)
                }
            })
    }

    fun show(
        activity: Activity,
        mTTRewardVideoAd: TTRewardVideoAd,
        call: (Status, String) -> Unit
    ) {
        mTTRewardVideoAd.setRewardAdInteractionListener(
            object : TTRewardVideoAd.RewardAdInteractionListener {

                override fun onRewardVerify(
                    p0: Boolean,
                    p1: Int,
                    p2: String?,
                    p3: Int,
                    p4: String?
                ) {
                }

                // Reports the reward outcome as Closed carrying "100" when valid and "0"
                // otherwise; onAdClose also sends Closed but with the eCPM, so Closed may arrive
                // from both callbacks with different payloads.
                override fun onRewardArrived(
                    isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?
                ) {
                    //获取激励视频奖励
                    if (isRewardValid) call.invoke(Status.Closed, "100")
                    else call.invoke(Status.Closed, "0")
                }

                override fun onSkippedVideo() {
                }

                override fun onAdShow() {
                    call.invoke(Status.Show, readEcpm(mTTRewardVideoAd))
                }

                override fun onAdVideoBarClick() {
                    call.invoke(Status.Click, "bar")
                }

                override fun onAdClose() {
                    call.invoke(Status.Closed, readEcpm(mTTRewardVideoAd))
                }

                override fun onVideoComplete() {

                }

                override fun onVideoError() {
                }
            })
        mTTRewardVideoAd.showRewardVideoAd(activity)
    }

    fun readEcpm(mTTRewardVideoAd: TTRewardVideoAd): String {
        return mTTRewardVideoAd.mediationManager.showEcpm.ecpm
    }

}

/*
 * Loads a vertical, muted full-screen video ad for the current activity and shows it as soon as it
 * is cached, reporting through a (Status, String) callback. Unlike the banner and feed loaders, it
 * never reports Loading. The current activity is looked up twice, once to build the loader and
 * again when showing. The caller sees LoadSuccess, Show, Closed or LoadFailed only.
 */
package ad.pangle

import activity.ActivityStack
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.brareto.photosprite.providers.ad.Status

object FullScreenAdLoader : AdBase() {
    fun loadFullScreen(call: (Status, String) -> Unit){
        if (!TTAdSdk.isInitSuccess()) {
            call(Status.LoadFailed, "未初始化")
            return
        }
        val activity = ActivityStack.currentActivity() ?: let {
            call(Status.LoadFailed, "not activity")
            return
        }
        val adNativeLoader = TTAdSdk.getAdManager().createAdNative(activity)
        adNativeLoader.loadFullScreenVideoAd(AdSlot.Builder()
            .setCodeId("YOUR_FULLSCREEN_CODE_ID")
            .setOrientation(TTAdConstant.VERTICAL)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setMuted(true)
                    .setVolume(0.7f)
                    .setBidNotify(true)
                    .build()
            )
            .build(), FullScreenLoadListener(call))
    }

    /**
     * By the time the ad is cached, the activity that started the load may no longer be current.
     * In that case LoadFailed is reported after the LoadSuccess already sent.
     */
    fun showFullScreen(ad:TTFullScreenVideoAd,call: (Status, String) -> Unit){
        val activity = ActivityStack.currentActivity() ?: let {
            call(Status.LoadFailed, "not activity")
            return
        }
        ad.apply {
            setFullScreenVideoAdInteractionListener(FullScreenInteractionListener(call))
            showFullScreenVideoAd(activity)
        }
    }

    class FullScreenLoadListener(private val call: (Status, String) -> Unit) : TTAdNative.FullScreenVideoAdListener {

        /**
         * Nothing is done on load. Showing waits for the cached callback that carries the ad.
         */
        override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
        }

        override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd) {
            // LoadSuccess precedes showing, so a caller always hears success before Show or a
            // failure to show.
            call(Status.LoadSuccess, "")
            showFullScreen(ad,call)
        }

        override fun onError(code: Int, message: String?) {
            // A null message is reported as the text "null".
            call(Status.LoadFailed, message.toString())
        }

        /**
         * This overload has no ad, so it cannot trigger showing.
         */
        override fun onFullScreenVideoCached() {
        }
    }

    class FullScreenInteractionListener(private val call: (Status, String) -> Unit): TTFullScreenVideoAd.FullScreenVideoAdInteractionListener{
        override fun onAdClose() {
            call(Status.Closed, "")
        }

        override fun onAdShow() {
            call(Status.Show, "")
        }


        /**
         * Bar clicks, skips and completion are not passed on. Only close and show reach the
         * caller.
         */
        override fun onAdVideoBarClick() {
        }

        override fun onSkippedVideo() {
        }

        override fun onVideoComplete() {
        }
    }
}

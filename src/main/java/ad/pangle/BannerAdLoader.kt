/*
 * Loads one banner express ad through the ad SDK, puts it in a caller's container and reports each
 * stage through a single (Status, String) callback. loadBanner checks the SDK and the current
 * activity, then hands BannerLoadListener the request. The listener passes the first ad to
 * showBanner, which attaches BannerInteractionListener and BannerDislikeCallback, swaps the ad
 * view into the container and starts rendering. Render results, shows and clicks come back through
 * the interaction listener.
 */
package ad.pangle

import activity.ActivityStack
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.brareto.photosprite.providers.ad.Status

object BannerAdLoader: AdBase() {

    /**
     * The container's width is read at call time, so calling this before layout requests a width
     * of 0. Loading is reported only after both early checks pass.
     */
    fun loadBanner(id:String, container: ViewGroup, activity: Activity, call: (Status, String) -> Unit) {
        if (!TTAdSdk.isInitSuccess()) {
            call(Status.LoadFailed, "未初始化")
            return
        }
        val currentActivity = ActivityStack.currentActivity() ?: let {
            call(Status.LoadFailed, "not activity")
            return
        }
        // The loader is built from the stack's current activity. The activity argument only goes
        // to the dislike callback.
        val ttAdNative = TTAdSdk.getAdManager().createAdNative(currentActivity)
        val adSlot = AdSlot.Builder()
            .setCodeId(id)
            .setImageAcceptedSize(container.width, 0)
            .build()
        call(Status.Loading, "")
        ttAdNative.loadBannerExpressAd(adSlot, BannerLoadListener(call, container, activity))
    }

    fun showBanner(bannerAd:TTNativeExpressAd, bannerContainer: ViewGroup, activity: Activity, call: (Status, String) -> Unit) {
        // 设置广告互动监听回调
        bannerAd.setExpressInteractionListener(BannerInteractionListener(call, bannerAd))
        bannerAd.setDislikeCallback(activity, BannerDislikeCallback(call))

        val bannerView = bannerAd.getExpressAdView()
        prepareAdView(bannerView)
        // Clearing first leaves just the newest banner in the container.
        bannerContainer.removeAllViews()
        bannerContainer.addView(bannerView)
        // Rendering starts after the view is attached. Its outcome returns through
        // BannerInteractionListener as LoadSuccess or LoadFailed.
        bannerAd.render()
    }

    fun readEcpm(bannerAd:TTNativeExpressAd): String {
        return bannerAd.getMediationManager().getShowEcpm().getEcpm()
    }

    class BannerLoadListener(private val call: (Status, String) -> Unit,
                             private val container: ViewGroup, private val activity: Activity) :
        TTAdNative.NativeExpressAdListener {

        override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
            // Only the first ad is used. A null or empty list reports nothing further, so the
            // caller is left at Loading.
            ads?.getOrNull(0)?.let {
                showBanner(it, container, activity, call)
            }
        }

        override fun onError(code: Int, message: String) {
            call(Status.LoadFailed, message)
        }
    }

    class BannerInteractionListener (private val call: (Status, String) -> Unit, private val ad:TTNativeExpressAd):

        TTNativeExpressAd.ExpressAdInteractionListener {

        override fun onAdClicked(view: View?, type: Int) {
            call(Status.Click, "banner")
        }

        override fun onAdShow(view: View?, type: Int) {
            // For Show, the message carries the eCPM string rather than a label.
            call(Status.Show, readEcpm(ad))
        }

        override fun onRenderFail(view: View?, errMsg: String, code: Int) {
            call(Status.LoadFailed, errMsg)
        }

        override fun onRenderSuccess(view: View?, width: Float, height: Float) {
            call(Status.LoadSuccess, "")
        }
    }


    class BannerDislikeCallback (private val call: (Status, String) -> Unit):
        TTAdDislike.DislikeInteractionCallback {
        override fun onCancel() {
        }

        override fun onSelected(pos: Int, value: String?, enforce: Boolean) {
            call(Status.Dislike, "banner selected")
        }

        override fun onShow() {
        }
    }
}

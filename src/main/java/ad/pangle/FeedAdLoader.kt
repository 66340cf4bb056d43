/*
 * Loads one feed ad through the ad SDK and reports each stage through a single (Status, String)
 * callback. loadFeed checks the SDK and the current activity, reports Loading and sends the
 * request. FeedLoadListener passes the first ad to showFeed. showFeed attaches FeedDislikeCallback
 * and starts rendering only for express ads. FeedRenderListener reports clicks, shows and render
 * results. Unlike the banner flow, the ad view enters the container only after rendering succeeds.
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
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager
import com.brareto.photosprite.providers.ad.Status

object FeedAdLoader:AdBase() {

    fun loadFeed(id: String, container: ViewGroup, activity: Activity, call: (Status, String) -> Unit) {
        if (!TTAdSdk.isInitSuccess()) {
            call(Status.LoadFailed, "未初始化")
            return
        }
        val currentActivity = ActivityStack.currentActivity() ?: let {
            call(Status.LoadFailed, "not activity")
            return
        }
        val ttAdNative = TTAdSdk.getAdManager().createAdNative(currentActivity)
        // The container's width is read now, so a container that has not been laid out gives 0.
        val adSlot =
            AdSlot.Builder()
                    .setCodeId(id)
                    .setImageAcceptedSize(container.width, 0)
                    .setAdCount(1) //请求广告数量为1
                    .build()
        call(Status.Loading, "")
        ttAdNative.loadFeedAd(adSlot, FeedLoadListener(call, container, activity))
    }

    fun showFeed(mTTFeedAd: TTFeedAd, mFeedContainer: ViewGroup, activity: Activity, call: (Status, String) -> Unit) {
        mTTFeedAd.setDislikeCallback(activity, FeedDislikeCallback(call))
        val mediationManager: MediationNativeManager? = mTTFeedAd.getMediationManager()
        if (mediationManager != null) {
            // When the mediation manager is null or the ad is not express, no render starts and
            // nothing more is reported, leaving the caller at Loading.
            if (mediationManager.isExpress()) {
                mTTFeedAd.setExpressRenderListener(FeedRenderListener(call, mTTFeedAd, mFeedContainer))
                mTTFeedAd.render()
            }
        }
    }

    fun readEcpm(mTTFeedAd:TTFeedAd): String = mTTFeedAd.getMediationManager().getShowEcpm().getEcpm()

    class FeedRenderListener(private val call: (Status, String) -> Unit,
                             private val feedAd: TTFeedAd,
                             private val container: ViewGroup) : MediationExpressRenderListener {
        override fun onAdClick() {
            call(Status.Click, "feed")
        }

        override fun onAdShow() {
            // The Show message is the eCPM string taken from the ad's mediation manager.
            call(Status.Show, readEcpm(feedAd))
        }

        override fun onRenderFail(view: View, errMsg: String, code: Int) {
            call(Status.LoadFailed, errMsg)
        }

        override fun onRenderSuccess(view: View?, width: Float, height: Float, forResult: Boolean) {
            // LoadSuccess is sent before the view is placed. removeAllViews then makes the new
            // feed view the container's only child.
            call(Status.LoadSuccess, "feed")
            val feedView = feedAd.getAdView()
            prepareAdView(feedView)
            container.removeAllViews()
            container.addView(feedView)
        }
    }


    class FeedLoadListener (private val call: (Status, String) -> Unit,
                            private val container: ViewGroup, private val activity: Activity) :
        TTAdNative.FeedAdListener {
        override fun onFeedAdLoad(ads: List<TTFeedAd>?) {
            // Only the first ad is used. A null or empty list produces no further callback.
            ads?.getOrNull(0)?.let {
                showFeed(it, container, activity, call)
            }
        }

        override fun onError(code: Int, message: String) {
            call(Status.LoadFailed, message)
        }
    }


    class FeedDislikeCallback (private val call: (Status, String) -> Unit):
        TTAdDislike.DislikeInteractionCallback {
        override fun onCancel() {

        }

        override fun onSelected(pos: Int, value: String?, enforce: Boolean) {
            // The message is the chosen value's text. A null value becomes the string "null".
            call(Status.Dislike, value.toString())
        }

        override fun onShow() {
        }
    }
}

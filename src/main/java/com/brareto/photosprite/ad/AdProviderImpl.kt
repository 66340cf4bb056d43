/*
 * Implements AdProvider on top of the TTAdSdk ad SDK and its loaders. initSdk suspends the caller,
 * builds a TTAdConfig with mediation on and a custom controller that denies the SDK device data,
 * then resumes through InitCallback when the SDK reports start success or failure. The load
 * methods hand the view, activity and result callback to the matching loader. Only loadSplash
 * first checks the cached VIP flag.
 */
package com.brareto.photosprite.ad

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.kvstore.UserInfoCache
import com.bytedance.sdk.openadsdk.LocationProvider
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig
import com.brareto.photosprite.providers.ad.AdProvider
import com.brareto.photosprite.providers.ad.Status
import com.brareto.utils_standard.util.AppInfoUtil
import ad.pangle.BannerAdLoader
import ad.pangle.FeedAdLoader
import ad.pangle.FullScreenAdLoader
import ad.pangle.RewardVideoAds
import ad.pangle.SplashAds
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class AdProviderImpl : AdProvider {

    /**
     * A fresh config is built on each call, but only the initSdk path where the SDK does not yet
     * report success uses it. Changes here therefore only matter before the first successful init.
     */
    private fun buildConfig(): TTAdConfig {
        return TTAdConfig.Builder()
            .appId("YOUR_APP_ID")
            .useMediation(true)
            .supportMultiProcess(true)
            .useTextureView(false)
            .appName(AppInfoUtil.getAppName())
            .titleBarTheme(1)
            .allowShowNotify(true)
            .directDownloadNetworkType(4, 3, 5, 6)
            .debug(AppInfoUtil.isDebug())
            .customController(AdCustomController())
            .build()
    }

    /**
     * This is handed to the SDK through buildConfig. Every capability check here answers false,
     * and the location and IMEI getters return null. So the SDK is told not to use location, phone
     * state, Wi-Fi state, Android ID, external writes or audio recording.
     */
    internal class AdCustomController :
        TTCustomController() {

        override fun alist(): Boolean {
            return false
        }

        override fun isCanUseAndroidId(): Boolean {
            return false
        }

        override fun isCanUseLocation(): Boolean {
            return false
        }

        override fun getTTLocation(): LocationProvider? {
            return null
        }

        override fun isCanUsePhoneState(): Boolean {
            return false
        }

        override fun getDevImei(): String? {
            return null
        }

        override fun getDevOaid(): String? {
            return ""
        }

        override fun isCanUseWifiState(): Boolean {
            return false
        }

        override fun isCanUseWriteExternal(): Boolean {
            return false
        }

        override fun isCanUsePermissionRecordAudio(): Boolean {
            return false
        }

        /**
         * Because buildConfig sets useMediation(true), the mediation layer takes its privacy
         * settings from here. A new PrivacyConfig is returned on each call.
         */
        override fun getMediationPrivacyConfig(): IMediationPrivacyConfig {
            return PrivacyConfig()
        }

        /**
         * Every flag here is false and both list getters return null, so mediation gets no custom
         * app list or IMEI list.
         */
        class PrivacyConfig : IMediationPrivacyConfig {
            override fun isLimitPersonalAds(): Boolean {
                return false
            }

            override fun isProgrammaticRecommend(): Boolean {
                return false
            }

            override fun isCanUseOaid(): Boolean {
                return false
            }

            override fun getCustomAppList(): List<String>? {
                return null
            }

            override fun getCustomDevImeis(): List<String>? {
                return null
            }
        }
    }


    /**
     * The result is (true, "") on success or (false, "code,msg") on failure, so an SDK failure is
     * never thrown. If the SDK already reports init success, the coroutine resumes at once and no
     * config is built. Otherwise init gets only the application context, and the caller stays
     * suspended until start calls back.
     */
    override suspend fun initSdk(context: Context): Pair<Boolean, String> {
        return suspendCancellableCoroutine { con ->
            if (TTAdSdk.isInitSuccess()) {
                //如果已经初始化过
                con.resume(true to "")
            } else {
                TTAdSdk.init(
                    context.applicationContext,
                    buildConfig()
                )

                TTAdSdk.start(InitCallback(con))
            }
        }
    }

    /**
     * This bridges the SDK callback to the suspended initSdk call and flattens a failure into one
     * string. For example, fail(-1, null) yields (false, "-1,null"), because the string template
     * renders null as the text null.
     */
    internal class InitCallback(private val continuation: CancellableContinuation<Pair<Boolean, String>>) : TTAdSdk.Callback {
        override fun success() {
            continuation.resume(true to "")
        }

        override fun fail(code: Int, msg: String?) {
            continuation.resume(false to "$code,$msg")
        }
    }

    /**
     * VIP users get Status.Closed with reason "vip" synchronously, and SplashAds is never called.
     * The other load methods pass straight to their loaders without this check.
     */
    override fun loadSplash(view: ViewGroup, call: (Status, String) -> Unit) {
        if (UserInfoCache.isVip) {
            call(Status.Closed, "vip")
            return
        }
        SplashAds.load(view, call)
    }

    override fun loadBanner(id: String, view: ViewGroup, activity: Activity, call: (Status, String) -> Unit) {
        BannerAdLoader.loadBanner(id, view, activity, call)
    }

    override fun loadFeed(id:String, view: ViewGroup, activity: Activity, call: (Status, String) -> Unit) {
        FeedAdLoader.loadFeed(id, view, activity, call)
    }

    override fun loadFullScreen(call: (Status, String) -> Unit) {
        FullScreenAdLoader.loadFullScreen(call)
    }

    override fun loadReward(call: (Status, String) -> Unit) {
        RewardVideoAds.load(call)
    }
}

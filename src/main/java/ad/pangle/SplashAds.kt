/*
 * Loads a splash ad sized to a container, renders it into that container and reports each stage
 * both to a (Status, String) callback and as named stats events. load checks SDK initialisation
 * and the top activity, emits Loading, logs a request event and asks for the ad. Render success
 * emits LoadSuccess and calls show, while load or render failure emits LoadFailed with the SDK
 * message. show attaches a listener for show, click and close, then swaps the splash view into the
 * container, and statsProvider lazily builds the stats implementation every event uses.
 */
package ad.pangle

import activity.ActivityStack
import android.view.ViewGroup
import app.provider.ProviderManager
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.brareto.architecture.base.app
import com.brareto.photosprite.providers.ad.Status
import com.brareto.photosprite.providers.stats.StatsProvider

object SplashAds : AdBase() {

    fun load(
        container: ViewGroup,
        call: (Status, String) -> Unit
    ) {
        if (!TTAdSdk.isInitSuccess()) {
            call.invoke(Status.LoadFailed, "未初始化")
            return
        }
        val activity = ActivityStack.currentActivity()
        if (activity == null) {
            call.invoke(Status.LoadFailed, "not activity")
            return
        }
        val ttAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        val slot = AdSlot.Builder()
            .setCodeId("YOUR_SPLASH_CODE_ID")
            .setImageAcceptedSize(container.width, container.height)
            .build()
        call.invoke(Status.Loading, "")
        statsProvider()
            .uploadMessage(app, "openad_request")
        // The final argument, 5000, is the load time limit in milliseconds given to the SDK; each
        // failure path uploads its own event, openad_skip for load failure and openad_fail for
        // render failure.
        ttAdNative.loadSplashAd(
            slot,
            object : TTAdNative.CSJSplashAdListener {

                override fun onSplashLoadSuccess() {}

                override fun onSplashLoadFail(csjAdError: CSJAdError) {
                    call.invoke(Status.LoadFailed, csjAdError.msg)
                    statsProvider()
                        .uploadMessage(app, "openad_skip")
                }

                override fun onSplashRenderSuccess(csjSplashAd: CSJSplashAd) {
                    call.invoke(Status.LoadSuccess, "")
                    show(csjSplashAd, container, call)
                }

                override fun onSplashRenderFail(csjSplashAd: CSJSplashAd, csjAdError: CSJAdError) {
                    call.invoke(Status.LoadFailed, csjAdError.msg)
                    statsProvider()
                        .uploadMessage(app, "openad_fail")
                }

            },
            5000
        )
    }

    fun show(
        csjSplashAd: CSJSplashAd,
        mSplashContainer: ViewGroup,
        call: (Status, String) -> Unit
    ) {
        csjSplashAd.setSplashAdListener(object : CSJSplashAd.SplashAdListener {

            override fun onSplashAdShow(csjSplashAd: CSJSplashAd) {
                // The eCPM is read once and used for both the openad_show stats map and the Show
                // callback, so both report the same value.
                val ecpm = readEcpm(csjSplashAd)
                val map = HashMap<String, Any>()
                map["ecpm"] = ecpm
                statsProvider()
                    .uploadMapMessage(app, "openad_show", map)
                call.invoke(Status.Show, ecpm)
            }

            override fun onSplashAdClick(csjSplashAd: CSJSplashAd) {
                call.invoke(Status.Click, "splash")
                statsProvider()
                    .uploadMessage(app, "openad_click")
            }

            override fun onSplashAdClose(csjSplashAd: CSJSplashAd, closeType: Int) {
                call.invoke(Status.Closed, closeType.toString())
                // Every close reports closeType as text to the callback, but only type 1 also
                // uploads openad_butten.
                if (closeType == 1) {
                    statsProvider()
                        .uploadMessage(app, "openad_butten")
                }
            }

        })
        val splashView = csjSplashAd.splashView
        prepareAdView(splashView)
        // Clearing the container first leaves the splash view as its only child; prepareAdView
        // runs before the view is attached.
        mSplashContainer.removeAllViews()
        mSplashContainer.addView(splashView)
    }

    fun readEcpm(csjSplashAd: CSJSplashAd): String {
        return csjSplashAd.mediationManager.showEcpm.ecpm
    }

    // Looks up the cached StatsProvider, creating and initialising the registered implementation on first use.
    private fun statsProvider(): StatsProvider {
        // Locking on ProviderManager makes the cache check and creation one step, so concurrent
        // first calls create and cache at most one instance.
        val provider = synchronized(ProviderManager) {
            var found = ProviderManager.instanceCache[StatsProvider::class.java] as? StatsProvider
            if (found == null) {
                val clazz = ProviderManager.classMap[StatsProvider::class.java]
                if (clazz != null) {
                    var created: StatsProvider? = null
                    try {
                        val instance = clazz.newInstance() as StatsProvider
                        // The instance is cached after init; if init throws, this call throws
                        // and nothing is cached, so a later call tries again.
                        instance.init(app.applicationContext)
                        ProviderManager.instanceCache[StatsProvider::class.java] = instance
                        created = instance
                    } catch (e: InstantiationException) {
                        e.printStackTrace()
                    } catch (e: IllegalAccessException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Any exception during creation or init is printed and leaves created null, so
                    // found stays null.
                    found = created
                }
            }
            found
        }
        // A null result, from no registered class or a failed creation, becomes a
        // NullPointerException naming the missing provider.
        return provider
            ?: throw NullPointerException(
                "not found provider impl : " + StatsProvider::class.java.simpleName + " , please check @Provider"
            )
    }

}

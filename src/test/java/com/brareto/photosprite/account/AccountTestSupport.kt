package com.brareto.photosprite.account

import android.app.Activity
import androidx.startup.InitializationProvider
import app.kvstore.AccountCache
import app.kvstore.UserInfoCache
import com.brareto.photosprite.TestServer
import com.brareto.photosprite.account.bean.ReqThirdLoginBody
import com.brareto.photosprite.account.vm.LoginViewModel
import com.brareto.photosprite.webview.ui.WebPageActivity
import com.umeng.analytics.MobclickAgent
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

object AccountTestSupport {
    val server get() = TestServer.server

    fun setUp() {
        server
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        MobclickAgent.events.clear()
        AccountCache.updateLoginInfo(null)
        UserInfoCache.userInfo = null
    }

    /** The page [a] opened through WebProvider (WebPageActivity): its url and title, or null. */
    fun webPage(a: Activity) = shadowOf(a).nextStartedActivity?.takeIf { it.component?.className == WebPageActivity::class.java.name }
        ?.run { getStringExtra("url") to getStringExtra("title") }

    /** Runs the main looper until [done] holds (network answers arrive on other threads). */
    fun waitUntil(what: String = "condition", done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertTrue("timed out waiting for $what", done())
    }

    /** Clicks after a second has passed: the app's safe-click guard drops clicks closer than 300 ms. */
    fun tap(view: android.view.View) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        view.performClick()
    }

    /** Runs the main looper for a while, letting network answers arrive. */
    fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    /** Signs in by email through the app's login view model; returns the login token. */
    fun login(email: String = "u${System.nanoTime()}@example.com"): String {
        LoginViewModel().thirdLogin(ReqThirdLoginBody().apply { this.email = email; password = "secret1"; login_type = "5" })
        waitUntil("login") { UserInfoCache.hasUserInfo }
        return AccountCache.getAccessToken()!!
    }
}

package com.brareto.photosprite.account

import android.app.Application
import android.content.Context
import androidx.startup.InitializationProvider
import app.kvstore.AccountCache
import app.kvstore.UserInfoCache
import app.provider.ProviderManager
import com.brareto.photosprite.TestServer
import com.brareto.photosprite.account.bean.ReqThirdLoginBody
import com.brareto.photosprite.account.vm.LoginViewModel
import com.brareto.photosprite.providers.AppProvider
import com.brareto.photosprite.providers.main.MainProvider
import com.brareto.photosprite.providers.stats.IStatsPlugin
import com.brareto.photosprite.providers.stats.StatsProvider
import com.brareto.photosprite.providers.webview.WebProvider
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Other modules' providers this area calls (not built here), recording the calls. */
class FakeMain : MainProvider {
    val calls = mutableListOf<String>()
    override fun toMainPage(page: Int) {}
    override fun route(path: String) {}
    override fun notifyTaskList() { calls += "notifyTaskList" }
    override fun showNewUserGiftDialog() { calls += "gift" }
    override fun showConfirmDialog(title: String, content: String, leftStr: String, leftClick: () -> Unit,
                                   rightStr: String, rightClick: () -> Unit, cancelable: Boolean?) {}
}

class FakeWeb(val pages: MutableList<Pair<String, String>> = mutableListOf()) : WebProvider {
    override fun toWebPage(url: String, title: String) { pages += url to title }
    override fun toWebPageByData(url: String, data: String) {}
}

/** Third-party SDK start only recorded (Bugly's real start ends a JVM run). */
class FakeApp(var sdkStarts: Int = 0) : AppProvider {
    override val appChannel = "test"
    override val appVersionCode = 1
    override val appVersionName = "1.0-test"
    override suspend fun initThirdPartSdkSuspend(): Pair<Boolean, String> { sdkStarts++; return true to "" }
}

class StatsRecorder(val events: MutableList<Pair<String, Map<String, Any>>> = mutableListOf()) : IStatsPlugin {
    override fun preInit(application: Application) {}
    override fun onKillProcess(context: Context) {}
    override fun init(application: Application) {}
    override fun uploadMessage(application: Application, str: String) {}
    override fun uploadMapMessage(application: Application, str: String, map: Map<String, Any>) { events += str to map }
}

object AccountTestSupport {
    lateinit var main: FakeMain
    lateinit var web: FakeWeb
    lateinit var stats: StatsRecorder
    val server get() = TestServer.server

    fun setUp() {
        server
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        main = FakeMain().also { ProviderManager.instanceCache[MainProvider::class.java] = it }
        web = FakeWeb().also { ProviderManager.instanceCache[WebProvider::class.java] = it }
        stats = StatsRecorder().also { ProviderManager[StatsProvider::class.java]!!.registerPlugin(it) }
        AccountCache.updateLoginInfo(null)
        UserInfoCache.userInfo = null
    }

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

/*
 * Checks, under Robolectric, that StatsProvider sends each stats event both to the Umeng agent and
 * to the stub server, that a server error code ends in a toast with the server's message, that app
 * starts are reported cold and then hot, and that AppProvider reports its channel and version and
 * starts the SDKs. Every test reads the providers from ProviderManager and the Umeng events
 * recorded in MobclickAgent.events. setUp clears those events so each test sees only its own.
 * Server-side results arrive later, so tests wait for them with waitFor.
 */
package com.brareto.photosprite.stats

import android.content.Intent
import android.os.Build
import android.os.Looper
import androidx.startup.InitializationProvider
import app.provider.ProviderManager
import com.brareto.photosprite.TestServer
import com.brareto.photosprite.providers.AppProvider
import com.brareto.photosprite.providers.stats.StatsProvider
import com.brareto.photosprite.webview.ui.WebPageActivity
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StatsProviderTest {
    /**
     * A getter rather than a stored value, so each use reads the application Robolectric made for
     * the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The !! makes a test fail at once if StatsProvider is not registered.
     */
    private val stats get() = ProviderManager[StatsProvider::class.java]!!

    @Before
    fun setUp() {
        // Reading the server here makes it exist before any test sends to it. The value itself is
        // not used.
        TestServer.server
        // The recorded events live across tests in one JVM. Clearing them keeps index checks such
        // as events[1] about this test alone.
        MobclickAgent.events.clear()
    }

    /** Runs the main looper (where the event posts finish) until [done] holds. */
    private fun waitFor(done: () -> Boolean) {
        // At most 100 rounds, each moving the looper clock 50 ms and sleeping 20 ms of real time
        // so background threads can run. That is about 2 s of real waiting.
        repeat(100) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // One last check after the rounds; if it still fails, the test stops with "timed out".
        assertTrue("timed out", done())
    }

    /**
     * Takes the last matching entry in the server's log, so an earlier event with the same name
     * does not answer for this one.
     */
    private fun serverEvent(name: String) = TestServer.server.events().lastOrNull { it["event"] == name }

    @Test
    fun eventsReachUmengAndTheCenterControlServer() {
        stats.uploadMessage(app, "pay_click")
        stats.uploadMapMessage(app, "muban_click", mapOf("id" to "12"))
        // Umeng events are checked straight after the calls with no waiting, while the server side
        // is awaited below.
        assertEquals(listOf("pay_click", "muban_click"), MobclickAgent.events.map { it.id })
        assertEquals("12", MobclickAgent.events[1].attributes["id"])
        waitFor { serverEvent("pay_click") != null && serverEvent("muban_click") != null }
        val shown = serverEvent("muban_click")!!
        // The attribute map reaches the server in its toString form, so mapOf("id" to "12") shows
        // as "{id=12}".
        assertEquals("{id=12}", shown["ext"])
        assertEquals(Build.MODEL, shown["model"])
        assertEquals(Build.BRAND, shown["brand"])
        // These are the same channel and version values that the AppProvider test reads directly.
        assertEquals("official", shown["channel"])
        assertEquals("1.0", shown["version"])
        assertEquals(Build.VERSION.SDK_INT.toString(), shown["os"])
    }

    @Test
    fun serverErrorCodeIsToastedWithItsMessage() {
        // An empty event name makes the server return an error code, and the toast carries the
        // server's message.
        stats.uploadMessage(app, "")
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("缺少event", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun appStartsAreColdThenHot() {
        // Starting the androidx-startup provider runs the app's initializers as a real launch
        // would, before any screen is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        val screen = Robolectric.buildActivity(WebPageActivity::class.java, Intent()).setup()
        // One second of looper time passes between start and pause, and again before resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.pause()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.resume()
        shadowOf(Looper.getMainLooper()).idle()
        // every App made in this sandbox added its own observer: each reports the same sequence
        assertEquals(listOf("appstart_cold", "appstart_hot"), MobclickAgent.events.map { it.id }.distinct())
    }

    @Test
    fun appProviderGivesChannelVersionAndStartsTheSdks() {
        val appProvider = ProviderManager[AppProvider::class.java]!!
        assertEquals("official", appProvider.appChannel)
        assertEquals("1.0", appProvider.appVersionName)
        assertEquals(1, appProvider.appVersionCode)
        // Kept so that the process-wide handler can be put back after SDK start replaces it.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // The suspend call is run with runBlocking; the pair true to "" is the success result with
        // an empty message.
        assertEquals(true to "", runBlocking { appProvider.initThirdPartSdkSuspend() })
        // Bugly's crash handler would outlive this test's sandbox
        Thread.setDefaultUncaughtExceptionHandler(handler)
        // Checks that AppProvider passed its own channel on to Umeng's configuration.
        assertTrue(UMConfigure.initialized)
        assertEquals("official", UMConfigure.channel)
    }
}

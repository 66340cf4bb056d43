/*
 * Drives the ad provider from ProviderManager through a full lifecycle: a load before init, then
 * init, then splash, banner, feed, full-screen and reward ads. Each load reports to a Report,
 * which records every (Status, message) callback in order. Ads render into FrameLayouts added to a
 * WebPageActivity. The test moves the main looper forward with idle() and simulates taps by
 * finding tagged views in the decor view. A second test checks that a VIP user's splash closes at
 * once.
 */
package com.brareto.photosprite.ad

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.kvstore.UserInfoCache
import app.provider.ProviderManager
import com.brareto.photosprite.TestServer
import com.brareto.photosprite.providers.account.UserInfo
import com.brareto.photosprite.providers.ad.AdProvider
import com.brareto.photosprite.providers.ad.Status
import com.brareto.photosprite.webview.ui.WebPageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdProviderTest {
    /**
     * The provider is looked up again on each access, and the !! fails the test at once if no
     * AdProvider is registered.
     */
    private val ads get() = ProviderManager[AdProvider::class.java]!!
    /**
     * Advances the paused main looper by 200 ms of simulated time, so posted callbacks and short
     * delays run; every load and click below relies on it before asserting.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    /**
     * Used as the status callback that every load call takes; it keeps each call in arrival order
     * so whole sequences can be compared.
     */
    private class Report : (Status, String) -> Unit {
        val seen = mutableListOf<Pair<Status, String>>()
        override fun invoke(s: Status, m: String) { seen += s to m }
        val statuses get() = seen.map { it.first }
    }

    /**
     * Each container is a child 300 px high, added over the host's content, so ad views attached
     * to it sit inside the decor view that click() searches.
     */
    private fun container(host: WebPageActivity) = FrameLayout(host).also {
        host.addContentView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300))
    }

    /**
     * findViewWithTag returns null when no view has the tag, so the call throws and a missing ad
     * view shows up as a test failure.
     */
    private fun click(root: View, tag: String) {
        root.findViewWithTag<View>(tag).performClick()
        idle()
    }

    @Test
    fun initThenEveryAdTypeLoadsShowsAndCloses() {
        // Read only for its side effect: the stub server object is initialised before the activity
        // is built.
        TestServer.server
        val host = Robolectric.buildActivity(WebPageActivity::class.java, Intent()).setup().get()
        val early = Report()
        ads.loadReward(early)
        assertEquals(listOf(Status.LoadFailed to "未初始化"), early.seen)

        var init: Pair<Boolean, String>? = null
        // Dispatchers.Unconfined runs the coroutine on this thread up to its first suspension;
        // idle() lets the main looper resume it, and init stays null until initSdk returns.
        GlobalScope.launch(Dispatchers.Unconfined) { init = ads.initSdk(host) }
        idle()
        assertEquals(true to "", init)

        // Splash, banner and feed are all loaded before a single idle(), so the three are in
        // flight together.
        val splash = Report().also { r -> container(host).let { ads.loadSplash(it, r) } }
        val banner = Report().also { r -> container(host).let { ads.loadBanner("banner_code", it, host, r) } }
        val feed = Report().also { r -> container(host).let { ads.loadFeed("feed_code", it, host, r) } }
        idle()
        val decor = host.window.decorView
        click(decor, "tt_splash_skip")
        // Only the splash is checked as an exact ordered list; banner and feed are compared as
        // sets, so order and repeats do not matter for them.
        assertEquals(listOf(Status.Loading, Status.LoadSuccess, Status.Show, Status.Closed), splash.statuses)
        assertEquals(setOf(Status.Loading, Status.LoadSuccess, Status.Show), banner.statuses.toSet())
        assertEquals(setOf(Status.Loading, Status.LoadSuccess, Status.Show), feed.statuses.toSet())
        click(decor, "tt_ad_dislike")
        assertEquals(Status.Dislike to "banner selected", banner.seen.last())

        // Unlike the reward ad, the full-screen ad is expected to report no Loading status.
        val full = Report().also { ads.loadFullScreen(it) }
        idle()
        click(decor, "tt_ad_close")
        assertEquals(listOf(Status.LoadSuccess, Status.Show, Status.Closed), full.statuses)

        val reward = Report().also { ads.loadReward(it) }
        idle()
        click(decor, "tt_ad_close")
        assertEquals(listOf(Status.Loading, Status.LoadSuccess, Status.Show, Status.Closed, Status.Closed), reward.statuses)
        // The reward ad reports Closed twice, and the first of these, at index 3, carries the
        // message "100".
        assertEquals(Status.Closed to "100", reward.seen[3])
    }

    @Test
    fun splashClosesAtOnceForVip() {
        // The user stored here has vip.status "1", and loadSplash then reports one Closed with
        // message "vip" directly, with no looper idling.
        UserInfoCache.userInfo = UserInfo().apply { vip = UserInfo.Vip().apply { status = "1" } }
        val splash = Report()
        ads.loadSplash(FrameLayout(Robolectric.buildActivity(WebPageActivity::class.java).setup().get()), splash)
        assertEquals(listOf(Status.Closed to "vip"), splash.seen)
    }
}

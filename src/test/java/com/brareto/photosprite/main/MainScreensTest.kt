/*
 * Tests the main module's screens end to end under Robolectric against the stub server. It covers
 * the splash with and without consent, MainActivity's tabs and back handling, the home feed, the
 * more-categories screen, the mine page's task list and its more sheet, the MainProvider services,
 * the debug menu and several lifecycle cases. Each test starts logged out through clean() and
 * drives the UI with MainFixture's tap and waitFor, so the main looper and background answers
 * advance together. Results are read from views, view models, caches, toasts, recorded analytics
 * events and the started-activity queue.
 */
package com.brareto.photosprite.main

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.kvstore.AccountCache
import app.kvstore.MirrorConfigCache
import app.kvstore.UserInfoCache
import app.provider.ProviderManager
import com.brareto.photosprite.TestServer
import com.brareto.photosprite.account.ui.LoginActivity
import com.brareto.photosprite.main.MainFixture.start
import com.brareto.photosprite.main.MainFixture.started
import com.brareto.photosprite.main.MainFixture.tap
import com.brareto.photosprite.main.MainFixture.waitFor
import com.brareto.photosprite.main.bean.FeatureCategoryBean
import com.brareto.photosprite.main.bean.HomeDataBean
import com.brareto.photosprite.main.api.suspendMainApi
import com.brareto.photosprite.main.bean.MainCache
import com.brareto.photosprite.main.ui.activity.MainActivity
import com.brareto.photosprite.main.ui.activity.MoreCategoryActivity
import com.brareto.photosprite.main.ui.activity.SplashActivity
import com.brareto.photosprite.main.ui.activity.TestActivity
import com.brareto.photosprite.main.ui.fragment.MineFragment
import com.brareto.photosprite.main.ui.widget.DynamicLineView
import com.brareto.photosprite.main.vm.HomeViewModel
import com.brareto.photosprite.main.vm.TaskManagerViewModel
import com.brareto.photosprite.mirror.ui.activity.MirrorCreateActivity
import com.brareto.photosprite.mirror.ui.activity.MyMirrorActivity
import com.brareto.photosprite.providers.main.MainProvider
import com.brareto.photosprite.template.ui.aty.TemplateCreateActivity
import com.brareto.photosprite.template.ui.aty.TemplateDetailActivity
import com.brareto.photosprite.webview.ui.WebPageActivity
import com.google.android.material.tabs.TabLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainScreensTest {
    /**
     * Read on each use, so it always returns the current Robolectric application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs before every test: it touches TestServer.server and clears login, user info and
     * recorded events, so leftovers from an earlier test cannot satisfy an assertion.
     */
    @Before fun clean() {
        TestServer.server
        AccountCache.updateLoginInfo(null)
        UserInfoCache.userInfo = null
        MobclickAgent.events.clear()
    }

    /**
     * Takes the most recent event with that id; last throws if none was recorded, which fails the
     * test.
     */
    private fun event(id: String) = MobclickAgent.events.last { it.id == id }.attributes
    private fun toast() = ShadowToast.getTextOfLatestToast()
    private fun <T : View> View.find(id: Int) = findViewById<T>(id)
    /**
     * single() fails if the activity holds no MineFragment or more than one.
     */
    private fun mine(main: FragmentActivity) = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
    /**
     * Returns null both when no fragment has the tag and when it is no longer added, so the same
     * helper can wait for a dialog to appear or to go away.
     */
    private fun dialog(activity: FragmentActivity, tag: String) =
        (activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.takeIf { it.isAdded }

    @Test fun splashWithConsentLoadsConfigAndOpensMain() {
        // Logging in gives the splash a token; userInfo is then cleared and UMConfigure reset, so
        // the user info and the initialised flag checked at the end must come from this splash
        // run.
        MainFixture.login()
        UserInfoCache.userInfo = null
        AccountCache.protocol = true
        UMConfigure.initialized = false
        val splash = start(SplashActivity::class.java)
        // The splash finishes itself once its work is done, and started() then requires
        // MainActivity to be the next activity.
        waitFor { splash.isFinishing }
        started(MainActivity::class.java)
        // These flags and the values below are filled from the config the stub server answered
        // during the splash.
        assertTrue(MirrorConfigCache.mirrorPayment && !MirrorConfigCache.needVerifyPhoneNum && MirrorConfigCache.newUserGift)
        assertEquals(10, MirrorConfigCache.mirrorControl!!.max_num)
        assertEquals(4, MirrorConfigCache.getMirrorExamples().size)
        assertTrue(MirrorConfigCache.shareQRCodeUrl!!.endsWith("share_qrcode.png"))
        waitFor { UserInfoCache.hasUserInfo }
        assertTrue(UMConfigure.initialized)
    }

    @Test fun splashAsksConsentThenOpensMain() {
        AccountCache.protocol = false
        val splash = start(SplashActivity::class.java)
        // With protocol false the splash shows its consent dialog under the tag "ProDialog"; the
        // !! fails if it is absent.
        val consent = dialog(splash, "ProDialog")!!
        tap(consent.requireView().find(com.brareto.photosprite.common.R.id.tv_agree))
        waitFor { splash.isFinishing }
        assertTrue(AccountCache.protocol)
        started(MainActivity::class.java)
    }

    @Test fun mainTabsPageExtraAndDoubleBackToExit() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val home = main.findViewById<View>(R.id.flHome)
        val mine = main.findViewById<View>(R.id.flMine)
        assertTrue(home.isShown && !mine.isShown && main.findViewById<View>(R.id.menuHome).isSelected)
        tap(main.findViewById(R.id.menuMine))
        assertTrue(mine.isShown && !home.isShown && main.findViewById<View>(R.id.menuMine).isSelected)
        // newIntent delivers page 0 to the running activity, which switches back to home; waitFor
        // is used because the switch may be posted.
        controller.newIntent(Intent().putExtra("page", 0))
        waitFor { home.isShown }
        // A full back press is a down event and then an up event; the first press only shows a
        // toast, the second finishes the activity.
        fun back() {
            main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        }
        back()
        assertEquals("再按一次退出app", toast())
        assertFalse(main.isFinishing)
        back()
        assertTrue(main.isFinishing)
    }

    @Test fun homeShowsBannersCategoriesAndTabsRefreshesAndOpensMore() {
        val main = start(MainActivity::class.java)
        val vm = ViewModelProvider(main)[HomeViewModel::class.java]
        val template = main.findViewById<RecyclerView>(R.id.rvTemplate)
        val tabs = main.findViewById<RecyclerView>(R.id.rvTabs)
        // The home screen fills asynchronously: it waits for two banners in the view model, one
        // template section and one tab row item.
        waitFor { vm.banners.size == 2 && template.childCount == 1 && tabs.childCount == 1 }
        // the head fragment's root keeps the size its layout gives it in its container
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, main.findViewById<ViewGroup>(R.id.flFullRoot).getChildAt(0).layoutParams.height)
        assertEquals(listOf("热门"), vm.hotCategories.map { it.title })
        // Banners and categories are also stored in MainCache as JSON, so their contents can be
        // checked as text.
        assertTrue(MainCache.bannersCacheJson!!.contains("PhotoPortray://digitalMake"))
        assertTrue(MainCache.otherCategoryCacheJson!!.contains("职业照"))
        val tab = tabs.getChildAt(0) as TextView
        assertEquals("更多风格", tab.text)
        assertTrue(tab.isSelected)
        val grid = template.getChildAt(0).find<RecyclerView>(R.id.rvFeature)
        waitFor { grid.childCount == 2 }
        assertTrue(grid.getChildAt(0).findViewWithText("职业照"))
        // Tapping the selected tab makes homeDataLiveData hold the first of the other categories.
        tap(tab)
        assertEquals(vm.otherCategories[0], vm.homeDataLiveData.value)
        val refresh = main.findViewById<SmartRefreshLayout>(R.id.slMain)
        // autoRefresh starts a pull-to-refresh; the return to state None shows that the refresh
        // has ended.
        refresh.autoRefresh()
        waitFor { refresh.state == RefreshState.None }
        tap(template.getChildAt(0).find(R.id.btnMore))
        val more = started(MoreCategoryActivity::class.java)
        // The more button passes position 1 and both categories to MoreCategoryActivity.
        assertEquals(1, more.getIntExtra("defaultPosition", -1))
        assertEquals(2, more.getParcelableArrayListExtra<HomeDataBean>("list")!!.size)
    }

    @Test fun templateTapNeedsLoginThenAModelThenOpensTheTemplate() {
        val main = start(MainActivity::class.java)
        val template = main.findViewById<RecyclerView>(R.id.rvTemplate)
        waitFor { template.childCount == 1 && template.getChildAt(0).find<RecyclerView>(R.id.rvFeature).childCount > 0 }
        val feature = template.getChildAt(0).find<RecyclerView>(R.id.rvFeature).getChildAt(0)
        // The same feature is tapped three times to pass each gate in turn: logged out leads to
        // login, logged in with currentModel -1 leads to model creation, and with a finished model
        // it opens template creation with id 103.
        tap(feature)
        started(LoginActivity::class.java)
        assertEquals("请先登录", toast())
        MainFixture.login()
        MirrorConfigCache.currentModel = -1
        tap(feature)
        started(MirrorCreateActivity::class.java)
        assertEquals("没有可用的数字分身，请先制作", toast())
        MirrorConfigCache.currentModel = MainFixture.model()
        tap(feature)
        assertEquals(103, started(TemplateCreateActivity::class.java).getIntExtra("templateId", -1))
        // The final tap is also recorded as a muban_click event, and its name attribute is
        // checked.
        assertEquals("模板列表", event("muban_click")["name"])
    }

    @Test fun moreCategoriesShowOnePagePerCategoryAndReportTabs() {
        val list = arrayListOf(HomeDataBean("热门", 1, arrayListOf(FeatureCategoryBean(101, false, "热门写真"))),
            HomeDataBean("更多风格", 2, arrayListOf(FeatureCategoryBean(103, false, "职业照"), FeatureCategoryBean(104, true, "二次元"))))
        // defaultPosition 1 preselects the second tab; the pager follows once the tabs are built.
        val more = start(MoreCategoryActivity::class.java,
            Intent(app, MoreCategoryActivity::class.java).putExtras(bundleOf("list" to list, "defaultPosition" to 1)))
        val tabs = more.findViewById<TabLayout>(R.id.tabLayout)
        val pager = more.findViewById<ViewPager2>(R.id.viewContainer)
        waitFor { tabs.tabCount == 2 && pager.currentItem == 1 }
        assertEquals("热门", tabs.getTabAt(0)!!.text)
        tabs.getTabAt(0)!!.select()
        waitFor { pager.currentItem == 0 }
        // Selecting the tab records the event locally and also sends it to the stub server, whose
        // stored ext must contain the category name.
        assertEquals("热门", event("homecategory_click")["name"])
        waitFor { TestServer.server.events().any { it["event"] == "homecategory_click" && it["ext"]!!.contains("name=热门") } }
        // rvData may not exist yet, hence the safe calls; the first category has one feature, so
        // its list shows one item.
        waitFor { more.findViewById<RecyclerView>(R.id.rvData)?.adapter?.itemCount == 1 }
        tap(more.findViewById(R.id.btnBack))
        assertTrue(more.isFinishing)
    }

    @Test fun mineShowsUserAndTasksPollsDoingOnesAndClearsOnLogout() {
        MainFixture.login()
        // tasks() leaves one finished task and one still-doing task on the server for the
        // signed-in user.
        val (done, doing) = MainFixture.tasks()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val taskVm = ViewModelProvider(main)[TaskManagerViewModel::class.java]
        tap(main.findViewById(R.id.menuMine))
        waitFor { taskVm.taskInfos.size == 2 }
        // The doing task, submitted later, is listed before the finished one, and it alone is in
        // doingTasks.
        assertEquals(listOf(doing, done), taskVm.taskInfos.map { it.taskId })
        assertEquals(listOf(doing), taskVm.doingTasks.map { it.taskId })
        assertTrue(mine(main).requireView().findViewWithText("解锁所有会员专属模版"))
        // The doing task is polled until the server reports it done, which can take longer than
        // the default 10 s wait.
        waitFor(20000) { taskVm.doingTasks.isEmpty() }
        assertEquals(1, taskVm.taskInfos.first { it.taskId == doing }.status)
        AccountCache.updateLoginInfo(null)
        // pause and resume make the mine page reload after logout, which empties the task list and
        // sets hasModels to false.
        controller.pause().resume()
        waitFor { taskVm.taskInfos.isEmpty() }
        assertEquals(false, taskVm.hasModels.value)
    }

    @Test fun taskMoreSheetCopiesIdAndDeletesOnlyFinishedTasksAfterConfirm() {
        MainFixture.login()
        val (done, doing) = MainFixture.tasks()
        val main = start(MainActivity::class.java)
        val taskVm = ViewModelProvider(main)[TaskManagerViewModel::class.java]
        tap(main.findViewById(R.id.menuMine))
        val list = main.findViewById<RecyclerView>(R.id.rvTask)
        waitFor { taskVm.taskInfos.size == 2 }
        // Opens the more sheet for a row: it scrolls so the holder exists, taps the row's more
        // button, and returns the sheet's view, found under the tag "more" in MineFragment's child
        // manager.
        fun sheet(row: Int): View {
            list.scrollToPosition(row)
            waitFor { list.findViewHolderForAdapterPosition(row) != null }
            tap(list.findViewHolderForAdapterPosition(row)!!.itemView.find(R.id.btnMore))
            return (mine(main).childFragmentManager.findFragmentByTag("more") as DialogFragment).requireView()
        }
        // Row 0 holds the doing task, so delete is refused with a toast and nothing is removed.
        tap(sheet(0).find(R.id.btnDelete))
        assertEquals("无法删除正在执行中的任务", toast())
        val finished = sheet(1)
        tap(finished.find(R.id.btnCopy))
        // Copy puts the task id on the clipboard as plain text.
        assertEquals("$done", (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)
        tap(finished.find(R.id.btnDelete))
        val sheetDialog = mine(main).childFragmentManager.findFragmentByTag("more") as DialogFragment
        // Deleting a finished task opens a confirm dialog as a child of the sheet, and the task is
        // only removed after the ok tap.
        waitFor { sheetDialog.childFragmentManager.fragments.isNotEmpty() }
        val confirm = sheetDialog.childFragmentManager.fragments.single() as DialogFragment
        // The dialog window is 283 dp wide in px; at density 2.0, for example, that is 566, with 1
        // px tolerance.
        assertEquals(283 * app.resources.displayMetrics.density, confirm.dialog!!.window!!.attributes.width.toFloat(), 1f)
        tap(confirm.requireView().find(com.brareto.photosprite.common.R.id.tv_ok))
        waitFor { taskVm.taskInfos.size == 1 }
        assertEquals("删除成功", toast())
        assertTrue(MobclickAgent.events.any { it.id == "muban_Delete" })
        // A direct server query confirms that only the doing task remains.
        assertEquals(listOf(doing), runBlocking { suspendMainApi { getTaskList() }.getOrThrow().data!!.map { it.taskId } })
    }

    @Test fun mainProviderServicesForOtherModules() {
        val provider = ProviderManager[MainProvider::class.java]!!
        MainFixture.login()
        val main = start(MainActivity::class.java)
        var right = false
        // The dialog is requested through the provider, not the activity, and appears on main
        // under the tag "ConfirmDialog".
        provider.showConfirmDialog("提示", "确认吗", "取消", rightStr = "确定", rightClick = { right = true })
        waitFor { dialog(main, "ConfirmDialog")?.view != null }
        val confirm = dialog(main, "ConfirmDialog")!!.requireView()
        assertEquals("确认吗", confirm.find<TextView>(R.id.tvContent).text)
        tap(confirm.find(R.id.tv_right_btn))
        assertTrue(right)
        // The right button runs rightClick and also dismisses the dialog.
        assertNull(dialog(main, "ConfirmDialog"))
        provider.showNewUserGiftDialog()
        waitFor { dialog(main, "gift") != null }
        provider.route("PhotoPortray://digitalMake")
        started(MirrorCreateActivity::class.java)
        // route accepts both the app's own scheme and web links; the link given with spaces around
        // it reaches WebPageActivity trimmed.
        provider.route(" https://static.example/app/UserAgreement.html ")
        assertEquals("https://static.example/app/UserAgreement.html", started(WebPageActivity::class.java).getStringExtra("url"))
        provider.toMainPage(1)
        assertEquals(1, started(MainActivity::class.java).getIntExtra("page", -1))
        val taskVm = ViewModelProvider(main)[TaskManagerViewModel::class.java]
        // The mine page's first task refresh is left to end before tasks are added, so the count
        // of 2 below comes from the reload that notifyTaskList starts.
        waitFor { main.findViewById<SmartRefreshLayout>(R.id.slTask).state == RefreshState.None }
        MainFixture.tasks()
        provider.notifyTaskList()
        waitFor { taskVm.taskInfos.size == 2 }
    }

    @Test fun debugMenuButtonsOpenWhatTheyName() {
        val menu = start(TestActivity::class.java)
        // Every child of the container is cast to Button, so any other view type there fails the
        // test.
        val buttons = menu.findViewById<LinearLayout>(R.id.container).let { c -> (0 until c.childCount).map { c.getChildAt(it) as Button } }
        assertEquals(11, buttons.size)
        fun press(label: String) = tap(buttons.single { it.text == label })
        press("登录")
        started(LoginActivity::class.java)
        press("数字分身管理")
        started(MyMirrorActivity::class.java)
        press("模板详情")
        // The result code 202 from template detail is fed back to the menu, which then shows
        // "true" as a toast.
        shadowOf(menu).receiveResult(started(TemplateDetailActivity::class.java), 202, null)
        waitFor { toast() == "true" }
        press("去首页")
        started(MainActivity::class.java)
    }

    /** Fails while suspendRequestNetApi lets a refused request escape its handler (coroutineScope, not supervisorScope). */
    @Test fun loggedOutMineEndsItsRefreshWhenTheServerRefusesTheTaskList() {
        val main = start(MainActivity::class.java)
        val refresh = main.findViewById<SmartRefreshLayout>(R.id.slTask)
        // A refused task list must still end the refresh and leave the list empty.
        waitFor { refresh.state == RefreshState.None }
        assertTrue(ViewModelProvider(main)[TaskManagerViewModel::class.java].taskInfos.isEmpty())
    }

    @Test fun confirmDialogRecreatedWithTheActivityClosesItself() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        ProviderManager[MainProvider::class.java]!!.showConfirmDialog("提示", "确认吗", "取消", rightStr = "确定", rightClick = {})
        waitFor { dialog(controller.get(), "ConfirmDialog")?.view != null }
        // recreate destroys the activity and restores it with its fragments, and the restored
        // ConfirmDialog must then remove itself.
        controller.recreate()
        waitFor { dialog(controller.get(), "ConfirmDialog") == null }
    }

    @Test fun homeBannersOfARecreatedActivityReachOnlyItsNewFragment() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { ViewModelProvider(controller.get())[HomeViewModel::class.java].banners.size == 2 }
        // Emptying the banner cache after the first load means only the new fragment's load can
        // fill it again.
        MainCache.bannersCacheJson = ""
        controller.recreate()
        // the new fragment's load inserts the banners again, then stores them
        waitFor { !MainCache.bannersCacheJson.isNullOrEmpty() }
    }

    @Test fun homeKeepsCachedBannersWhenTheServerHasNone() {
        MainCache.bannersCacheJson = """[{"title":"缓存"}]"""
        val vm = HomeViewModel()
        TestServer.server.noBanners = true
        // noBanners is reset in finally so that a failing load cannot leave the server without
        // banners for later tests.
        try { runBlocking { vm.loadBanners() } } finally { TestServer.server.noBanners = false }
        // With an empty server answer, the banners taken from the cache are kept.
        assertEquals(listOf("缓存"), vm.banners.map { it.title })
    }

    /** The bars' loop works off the main thread; the redraws it asks for reach the view on the main thread only. */
    @Test fun dynamicLineViewRedrawsOnTheMainThread() {
        val main = start(MainActivity::class.java)
        val line = DynamicLineView(main).also { main.findViewById<ViewGroup>(android.R.id.content).addView(it) }
        // In each round the test waits for an invalidate, clears the flag, and blocks the main
        // thread for 100 ms; an invalidate arriving in that time would mean the loop's thread
        // redrew the view directly.
        repeat(10) {
            waitFor { shadowOf(line).wasInvalidated() }
            shadowOf(line).clearWasInvalidated()
            Thread.sleep(100) // the main looper stands still
            assertFalse(shadowOf(line).wasInvalidated())
        }
    }

    /**
     * True if any view whose text contains the given text, ignoring case, is currently shown;
     * hidden matches do not count.
     */
    private fun View.findViewWithText(text: String): Boolean =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.any { it.isShown }
}

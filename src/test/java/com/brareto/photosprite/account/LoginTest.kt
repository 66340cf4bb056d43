/*
 * Exercises the login screen and its sign-in routes against the backend server under Robolectric.
 * Each test starts from AccountTestSupport.setUp's signed-out state, with consent already given
 * and the new-user gift off. It opens LoginActivity through open and taps views through
 * AccountTestSupport.tap, so the app's click guard lets each tap through. Third-party apps are
 * absent, so their answers are injected: the WeChat reply is posted on WeChatEntryProvider's login
 * event, and the QQ reply arrives as an activity result carrying a token the server issued.
 * Success is judged by the activity finishing, UserInfoCache filling, the token mapping to a
 * server user, and recorded events.
 */
package com.brareto.photosprite.account

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import app.kvstore.AccountCache
import app.kvstore.MirrorConfigCache
import app.kvstore.UserInfoCache
import app.provider.ProviderManager
import com.brareto.photosprite.account.AccountTestSupport.server
import com.brareto.photosprite.account.AccountTestSupport.waitUntil
import com.brareto.photosprite.account.ui.EmailLoginActivity
import com.brareto.photosprite.account.ui.LoginActivity
import com.brareto.photosprite.account.ui.PreVipActivity
import com.brareto.photosprite.main.ui.activity.MainActivity
import com.brareto.photosprite.providers.account.AccountProvider
import com.brareto.photosprite.providers.pay.ProductListBean
import com.brareto.photosprite.providers.wechat_entry.WeChatEntryProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.tauth.Tencent
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AccountTestSupport.setUp()
        // Consent is preset so that only loginScreenGates, which clears it, meets the agreement
        // dialog.
        AccountCache.protocol = true
        // The gift is off by default; weChatLoginFirstTimeSendsStatsAndGift turns it on.
        MirrorConfigCache.newUserGift = false
    }

    /**
     * agreed sets the on-screen reading checkbox, which the QQ tap checks before acting.
     */
    private fun open(agreed: Boolean = true): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<CheckBox>(R.id.cb_already_reading).isChecked = agreed
        return activity
    }

    private fun click(a: Activity, id: Int) = AccountTestSupport.tap(a.findViewById(id))

    /** MainProvider.notifyTaskList's signals seen while [owner] is active. */
    private fun taskListNotices(owner: LifecycleOwner) =
        mutableListOf<Unit>().also { LiveEventBus.get<Unit>("notifyTaskList").observe(owner) { _ -> it += Unit } }

    /**
     * The server-side user id for the stored access token, or null when the server knows no such
     * token.
     */
    private fun tokenUser() = server.userIdOf(AccountCache.getAccessToken())

    @Test
    fun loginScreenGates() {
        // Withdrawing consent and resetting the stats SDK flag makes the first tap raise the
        // agreement dialog, whose acceptance must start the SDK.
        AccountCache.protocol = false
        UMConfigure.initialized = false
        var activity = open()
        click(activity, R.id.rl_login_wechat)
        ShadowLooper.idleMainLooper()
        // single fails unless exactly one dialog fragment is attached: the agreement dialog raised
        // by the WeChat tap.
        val dialog = activity.supportFragmentManager.fragments.single { it is DialogFragment } as DialogFragment
        AccountTestSupport.tap(dialog.requireView().findViewById(R.id.tv_agree))
        // Accepting stores consent and removes the dialog; the removal goes through the looper, so
        // both conditions are awaited.
        waitUntil("consent stored") { AccountCache.protocol && !dialog.isAdded }
        assertTrue(UMConfigure.initialized) // the real AppProvider started Bugly, then the stats SDK

        // With the box unchecked, the QQ tap is refused with the please-read toast.
        activity = open(agreed = false)
        click(activity, R.id.rl_login_qq)
        assertEquals(app.getString(R.string.account_please_read), ShadowToast.getTextOfLatestToast())

        // Each clickable span in the notice opens a web page; clicked in order, they must yield
        // getUserUrl and then getPpUrl, each paired with its title string.
        val text = activity.findViewById<TextView>(R.id.tv_attention).text as Spanned
        val pages = text.getSpans(0, text.length, ClickableSpan::class.java)
            .map { it.onClick(activity.findViewById(R.id.tv_attention)); AccountTestSupport.webPage(activity) }
        val account = ProviderManager[AccountProvider::class.java]!!
        assertEquals(listOf(account.getUserUrl() to app.getString(R.string.account_user), account.getPpUrl() to app.getString(R.string.account_pp)), pages)

        click(activity, R.id.iv_close)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun weChatLoginFirstTimeSendsStatsAndGift() {
        // Registers a package under the WeChat package name with a one-byte signature, so the app
        // treats WeChat as installed.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm"; signatures = arrayOf(Signature(byteArrayOf(1))) })
        MirrorConfigCache.newUserGift = true
        // MainActivity stays alive, so the gift dialog and the task-list notice have a host after
        // login finishes LoginActivity.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = home.get()
        val notices = taskListNotices(main)
        val activity = open()
        click(activity, R.id.rl_login_wechat)
        // WeChat is absent: its SendAuth answer is delivered through WeChatEntryProvider's login event
        ProviderManager[WeChatEntryProvider::class.java]!!.getLoginEvent<BaseResp>()
            .post(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-code-${System.nanoTime()}" })
        // The code is exchanged with the server off the main thread, so the looper runs until the
        // activity finishes and user info is stored.
        waitUntil("login") { activity.isFinishing && UserInfoCache.hasUserInfo }
        assertNotNull(tokenUser())
        assertTrue(UserInfoCache.userInfo!!.user!!.name.startsWith("微信用户"))
        waitUntil("gift dialog") { main.supportFragmentManager.findFragmentByTag("gift")?.isAdded == true }
        // Exactly one task-list signal for the one login.
        assertEquals(1, notices.size)
        // Exactly one login event, and its only attribute is type wechat.
        assertEquals(listOf(mapOf("type" to "wechat")), MobclickAgent.events.filter { it.id == "login" }.map { it.attributes })
        home.destroy() // its task list must not poll in later tests
    }

    @Test
    fun weChatAbsentOrCancelledFails() {
        // No WeChat package is installed yet, so the tap ends with the not-installed toast.
        click(open(), R.id.rl_login_wechat)
        assertEquals(app.getString(R.string.account_wechat_uninstall), ShadowToast.getTextOfLatestToast())
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm"; signatures = arrayOf(Signature(byteArrayOf(1))) })
        val activity = open()
        click(activity, R.id.rl_login_wechat)
        ProviderManager[WeChatEntryProvider::class.java]!!.getLoginEvent<BaseResp>()
            .post(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        ShadowLooper.idleMainLooper()
        assertEquals(app.getString(R.string.account_load_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    /**
     * Builds the result intent the QQ SDK would deliver: JSON with ret 0, the openid, the token
     * and an expiry of 7776000 seconds (90 days).
     */
    private fun qqAnswer(openid: String, token: String) = Intent().putExtra(Tencent.KEY_RESPONSE,
        JSONObject(mapOf("ret" to 0, "openid" to openid, "access_token" to token, "expires_in" to 7776000)).toString())

    /** A new user's QQ login is offered the pre-sub product on the pre-VIP page; a returning user's is not. */
    @Test
    fun qqLogin() {
        // One openid serves both passes: the first login registers it, and the second finds it
        // already registered.
        val openid = "QQ${System.nanoTime()}"
        for (newUser in listOf(true, false)) {
            // Clearing the cached user makes the second pass's waitUntil wait for a fresh login
            // instead of passing at once.
            UserInfoCache.userInfo = null
            val activity = open()
            val notices = taskListNotices(activity)
            click(activity, R.id.rl_login_qq)
            // Feeds the QQ answer straight into onActivityResult; server.qqToken issues a token
            // the server accepts for this openid.
            shadowOf(activity).callOnActivityResult(Tencent.REQUEST_LOGIN, Activity.RESULT_OK, qqAnswer(openid, server.qqToken(openid)))
            waitUntil("login") { activity.isFinishing && UserInfoCache.hasUserInfo }
            assertNotNull(tokenUser())
            assertTrue(UserInfoCache.userInfo!!.user!!.name.startsWith("QQ用户"))
            assertEquals(1, notices.size)
            // Drains the application's started intents until a PreVipActivity start appears.
            // generateSequence stops at the first null, so the result is null when none was
            // started.
            val preVip = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == PreVipActivity::class.java.name }
            assertEquals(if (newUser) "vip_month_auto" else null, preVip?.getParcelableExtra<ProductListBean>("bean")?.productId)
        }
    }

    @Test
    fun qqUserInfoRefusedFailsAndStays() {
        val activity = open()
        click(activity, R.id.rl_login_qq)
        // bad-token was never issued by the server, so the user-info lookup is refused.
        shadowOf(activity).callOnActivityResult(Tencent.REQUEST_LOGIN, Activity.RESULT_OK, qqAnswer("QQX", "bad-token"))
        waitUntil("failure") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.account_load_failed) }
        assertFalse(activity.isFinishing)
        assertFalse(UserInfoCache.hasUserInfo)
    }

    @Test
    fun emailLoginChecksInOrderThenSignsIn() {
        val login = open()
        click(login, R.id.tv_email)
        // The email screen is started for a result; the same intent is reused below to build that
        // activity and to return its result.
        val started = shadowOf(login).nextStartedActivityForResult
        assertEquals(EmailLoginActivity::class.java.name, started.intent.component!!.className)

        val email = Robolectric.buildActivity(EmailLoginActivity::class.java, started.intent).setup().get()
        // The header root's second child is taken as the title view.
        assertEquals(app.getString(R.string.account_email_login), (email.findViewById<android.view.ViewGroup>(R.id.clHeadRoot).getChildAt(1) as TextView).text)
        // Sets the checkbox and both fields, taps login and returns the latest toast. The calls
        // below each break one more rule in turn (agreement, empty email, email format, empty
        // password, length), so the expected toast shows which check fires first.
        fun attempt(agree: Boolean, mail: String, pwd: String): CharSequence? {
            email.findViewById<CheckBox>(R.id.cb_already_reading).isChecked = agree
            email.findViewById<EditText>(R.id.et_email).setText(mail)
            email.findViewById<EditText>(R.id.et_password).setText(pwd)
            click(email, R.id.tv_login)
            return ShadowToast.getTextOfLatestToast()
        }
        val s = { id: Int -> app.getString(id) }
        assertEquals(s(R.string.account_please_read), attempt(false, "", ""))
        assertEquals(s(R.string.account_email_not_null), attempt(true, "", ""))
        assertEquals(s(R.string.account_email_error), attempt(true, "not-an-email", ""))
        assertEquals(s(R.string.account_password_not_null), attempt(true, "a@example.com", ""))
        // Five characters is one short of the minimum of six.
        assertEquals(s(R.string.account_password_6), attempt(true, "a@example.com", "12345"))
        assertFalse(email.isFinishing)
        val address = "e${System.nanoTime()}@example.com"
        // A new valid address and a six-character password pass every check, so the screen
        // finishes with RESULT_OK instead of toasting.
        attempt(true, address, "123456")
        assertTrue(email.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(email).resultCode)

        // Hands the email screen's result back to LoginActivity, which completes the sign-in; the
        // stored user name is the address's local part.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(email).resultIntent)
        waitUntil("login") { login.isFinishing && UserInfoCache.hasUserInfo }
        assertEquals(address.substringBefore('@'), UserInfoCache.userInfo!!.user!!.name)
    }
}

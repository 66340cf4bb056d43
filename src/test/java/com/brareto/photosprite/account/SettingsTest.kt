/*
 * Covers the settings, more-settings and account-deletion screens, and the AccountProvider
 * services behind them, against the backend server. Most tests sign in through
 * AccountTestSupport.login first, then open a screen, tap through the tap-based helpers, and read
 * started activities, toasts, the clipboard and the server's view of the token. The phone-binding
 * tests start verifyPhoneNum in the activity's lifecycleScope and answer its confirmation and
 * binding dialogs, found by tag after idling the looper. The outcome is written into a one-slot
 * array that the test polls.
 */
package com.brareto.photosprite.account

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.kvstore.AccountCache
import app.kvstore.MirrorConfigCache
import app.kvstore.UserInfoCache
import app.provider.ProviderManager
import com.brareto.photosprite.account.AccountTestSupport.login
import com.brareto.photosprite.account.AccountTestSupport.server
import com.brareto.photosprite.account.AccountTestSupport.waitUntil
import com.brareto.photosprite.account.AccountTestSupport.webPage
import com.brareto.photosprite.account.ui.DelAccountActivity
import com.brareto.photosprite.account.ui.LoginActivity
import com.brareto.photosprite.account.ui.MoreSettingActivity
import com.brareto.photosprite.account.ui.SettingActivity
import com.brareto.photosprite.providers.AppProvider
import com.brareto.photosprite.providers.account.AccountProvider
import com.brareto.photosprite.providers.account.UmengData
import com.brareto.photosprite.providers.account.UserInfo
import com.brareto.photosprite.providers.account.VipInfo
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Looked up on each access; the !! fails the test when no AccountProvider is registered.
     */
    private val account get() = ProviderManager[AccountProvider::class.java]!!

    @Before
    fun setUp() = AccountTestSupport.setUp()

    /**
     * Creates a fresh activity of class c with a plain intent and takes it through create, start
     * and resume.
     */
    private fun <T : android.app.Activity> open(c: Class<T>) = Robolectric.buildActivity(c).setup().get()
    private fun android.app.Activity.click(id: Int) = AccountTestSupport.tap(findViewById(id))
    /**
     * Consumes the next started intent, so consecutive calls see successive starts and return null
     * when none remain.
     */
    private fun android.app.Activity.started() = shadowOf(this).nextStartedActivity?.component?.className

    @Test
    fun settings() {
        // The token is kept so the server can later be asked whether it still maps to this user.
        val token = login()
        val id = UserInfoCache.userInfo!!.user!!.id
        val a = open(SettingActivity::class.java)
        assertEquals(id, a.findViewById<TextView>(R.id.tv_id).text.toString())
        assertEquals(ProviderManager[AppProvider::class.java]!!.appVersionName, a.findViewById<TextView>(R.id.tv_version).text.toString())

        // Copying puts the user id on the clipboard and confirms with a toast.
        a.click(R.id.iv_copy)
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(id, clip.getItemAt(0).text.toString())
        assertEquals(app.getString(R.string.account_id_copy), ShadowToast.getTextOfLatestToast())

        a.click(R.id.cl_feedback)
        // The feedback page's url ends with clientId set to the user id.
        assertTrue(webPage(a)!!.first.endsWith("clientId=$id"))
        a.click(R.id.cl_more_setting)
        assertEquals(MoreSettingActivity::class.java.name, a.started())

        // Logout clears the local account and user caches and finishes the screen.
        a.click(R.id.tv_login_out)
        ShadowLooper.idleMainLooper()
        assertFalse(AccountCache.isLoggedIn() || UserInfoCache.hasUserInfo)
        assertTrue(a.isFinishing)
        assertEquals(id, server.userIdOf(token)) // logout is local only
    }

    @Test
    fun settingsWhenLoggedOutAskForLogin() {
        val a = open(SettingActivity::class.java)
        // When signed out, the logout button is hidden, and both copy and feedback redirect to the
        // login screen.
        assertEquals(View.GONE, a.findViewById<View>(R.id.tv_login_out).visibility)
        a.click(R.id.iv_copy)
        assertEquals(LoginActivity::class.java.name, a.started())
        a.click(R.id.cl_feedback)
        assertEquals(LoginActivity::class.java.name, a.started())
        assertNull(a.started()) // no feedback page
    }

    @Test
    fun moreSettings() {
        // The account-deletion row stays hidden until the user is signed in.
        assertEquals(View.GONE, open(MoreSettingActivity::class.java).findViewById<View>(R.id.cl_del_account).visibility)
        login()
        val a = open(MoreSettingActivity::class.java)
        // Each row opens its web page; webPage reads the url from the started intent.
        assertEquals(listOf(account.getUserUrl(), account.getPpUrl()), listOf(R.id.cl_user, R.id.cl_pp).map { a.click(it); webPage(a)!!.first })
        a.click(R.id.cl_del_account)
        assertEquals(DelAccountActivity::class.java.name, a.started())
    }

    @Test
    fun deleteAccount() {
        val token = login()
        val a = open(DelAccountActivity::class.java)
        // Deletion needs a server call, so the test waits for the screen to finish; after that the
        // server no longer knows the token and the local caches are empty.
        a.click(R.id.tv_destroy)
        waitUntil("account closed") { a.isFinishing }
        assertNull(server.userIdOf(token))
        assertFalse(AccountCache.isLoggedIn() || UserInfoCache.hasUserInfo)
    }

    private fun dialog(host: SettingActivity, name: String): DialogFragment {
        // Dialog fragments are added through a posted transaction, so the looper is idled before
        // they are looked up by tag.
        ShadowLooper.idleMainLooper()
        return host.supportFragmentManager.findFragmentByTag(name) as DialogFragment
    }

    /** Starts AccountProvider.verifyPhoneNum as mirror submit does; the answer lands in the returned holder. */
    private fun verify(host: SettingActivity): Array<Boolean?> {
        // A one-slot array lets the coroutine write the outcome while the test sees null until
        // verifyPhoneNum returns.
        val result = arrayOfNulls<Boolean>(1)
        // The coroutine runs only as the main looper is idled, and verifyPhoneNum stays suspended
        // while its dialogs are open.
        host.lifecycleScope.launch { result[0] = account.verifyPhoneNum() }
        return result
    }

    @Test
    fun phoneBinding() {
        login()
        assertTrue(runBlocking { account.verifyPhoneNum() }) // not required
        // Requiring verification makes the next call ask through a DoubleDialog before the binding
        // dialog appears.
        MirrorConfigCache.needVerifyPhoneNum = true
        val host = open(SettingActivity::class.java)
        val result = verify(host)
        AccountTestSupport.tap(dialog(host, "DoubleDialog").requireView().findViewById(R.id.tv_ok))
        val bind = dialog(host, "PhoneBindingDialog").requireView()
        val phone = "13800138000"
        bind.findViewById<EditText>(R.id.etPhoneNum).setText(phone)
        AccountTestSupport.tap(bind.findViewById(R.id.tvSendCode))
        // Both the server-side code and the toast are awaited, since the send request completes
        // off the main thread.
        waitUntil("sms code") { server.smsCode(phone) != null && ShadowToast.getTextOfLatestToast() == "验证码发送成功" }
        // One more second of looper time ticks the resend countdown; its text must then show a
        // number from 50 to 59 while the send button is invisible.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertTrue(Regex("重新发送\\(5\\d\\)").matches(bind.findViewById<TextView>(R.id.tvSendWaiting).text))
        assertEquals(View.INVISIBLE, bind.findViewById<View>(R.id.tvSendCode).visibility)

        // The code the server recorded for this number lets the binding succeed.
        bind.findViewById<EditText>(R.id.etCode).setText(server.smsCode(phone))
        AccountTestSupport.tap(bind.findViewById(R.id.tvBinding))
        // verifyPhoneNum returns true once binding succeeds; the user refresh that sets isMobile
        // follows separately.
        waitUntil("bound") { result[0] != null }
        assertTrue(result[0]!!)
        waitUntil("user refreshed") { UserInfoCache.userInfo!!.isMobile }
        assertTrue(runBlocking { account.verifyPhoneNum() }) // already bound
    }

    @Test
    fun phoneBindingRefusedWrongCodeOrDismissed() {
        login()
        MirrorConfigCache.needVerifyPhoneNum = true
        val host = open(SettingActivity::class.java)
        var result = verify(host)
        // Declining through tv_end makes verifyPhoneNum return false.
        AccountTestSupport.tap(dialog(host, "DoubleDialog").requireView().findViewById(R.id.tv_end))
        waitUntil("refused") { result[0] == false }

        result = verify(host)
        AccountTestSupport.tap(dialog(host, "DoubleDialog").requireView().findViewById(R.id.tv_ok))
        val bindDialog = dialog(host, "PhoneBindingDialog")
        val bind = bindDialog.requireView()
        bind.findViewById<EditText>(R.id.etPhoneNum).setText("13900139000")
        AccountTestSupport.tap(bind.findViewById(R.id.tvSendCode))
        waitUntil("sms code") { server.smsCode("13900139000") != null }
        // Picks a code certain to differ from the one sent: 000000, unless that was the code, then
        // 111111.
        bind.findViewById<EditText>(R.id.etCode).setText(if (server.smsCode("13900139000") == "000000") "111111" else "000000")
        AccountTestSupport.tap(bind.findViewById(R.id.tvBinding))
        waitUntil("bind refused") { ShadowToast.getTextOfLatestToast().toString().startsWith("绑定失败") }
        // A refused binding leaves the dialog open and verifyPhoneNum unfinished; only dismissing
        // the dialog yields false.
        assertNull(result[0])
        bindDialog.dismiss()
        waitUntil("dismissed") { result[0] == false }
        assertFalse(UserInfoCache.userInfo!!.isMobile)
    }

    @Test
    fun providerServices() {
        val host = open(SettingActivity::class.java)
        // Provider navigation starts screens from the current activity, so the starts are recorded
        // on host.
        account.toLoginPage()
        assertEquals(LoginActivity::class.java.name, host.started())
        account.toSettingPage()
        assertEquals(SettingActivity::class.java.name, host.started())

        login()
        // With the cache cleared, refreshUserInfoByServer reports failure for the call itself
        // while its background refresh fills the cache.
        UserInfoCache.userInfo = null
        // the server answers user/mine only once the call has returned (the refresh runs in the background)
        synchronized(server) { assertTrue(runBlocking { account.refreshUserInfoByServer() }.isFailure) } // nothing cached yet
        waitUntil("refreshed from user/mine") { UserInfoCache.hasUserInfo }

        var loggedOut = false
        // The callback has already run when logout returns, so the flag can be checked right away.
        account.logout { loggedOut = true }
        assertTrue(loggedOut && !AccountCache.isLoggedIn() && !UserInfoCache.hasUserInfo)
    }

    /** The signed-in user's info (user and vip filled) and a filled VipInfo survive Java serialization. */
    @Test
    fun accountInfoSerializes() {
        login()
        // UmengData and the nested UserUnionInfo are filled so that serialization covers the
        // nested types.
        val vip = VipInfo().apply { umeng = UmengData("a", "t"); userUnionInfo = VipInfo.UserUnionInfo().apply { id = "7" } }
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).writeObject(UserInfoCache.userInfo to vip) }.toByteArray()
        // The Pair written above is read back whole; the cast to its element types is unchecked.
        val (user, back) = ObjectInputStream(bytes.inputStream()).readObject() as Pair<UserInfo, VipInfo>
        assertEquals(UserInfoCache.userInfo!!.user!!.id to UserInfoCache.userInfo!!.vip!!.status, user.user!!.id to user.vip!!.status)
        assertEquals("a" to "7", back.umeng!!.alias to back.userUnionInfo!!.id)
    }
}

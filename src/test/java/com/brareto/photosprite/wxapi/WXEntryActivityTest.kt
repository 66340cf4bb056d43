/*
 * Delivers WeChat responses to the app's entry activities the way the WeChat SDK sends them. It
 * checks that WeChatEntryProvider passes login responses to its login event and pay responses to
 * its pay event, whichever entry screen received them. It also checks that each entry screen
 * finishes after handling its response. deliver() captures the intent the SDK starts, builds that
 * screen and idles the main looper so the events are posted before the asserts.
 */
package com.brareto.photosprite.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import app.provider.ProviderManager
import com.brareto.photosprite.providers.wechat_entry.WeChatEntryProvider
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The intent WeChat sends back to one of the app's entry activities with its response. */
fun <A : Activity> deliver(resp: BaseResp, entry: Class<A>): A {
    val app = RuntimeEnvironment.getApplication()
    // Addresses the message to the given entry class in this app, with the response put into the
    // bundle as the SDK does it.
    val args = MMessageActV2.Args().apply {
        targetPkgName = app.packageName
        targetClassName = entry.name
        content = "weixin://sendresp?appid=YOUR_WX_APP_ID"
        token = "com.tencent.mm.openapi.token"
        bundle = Bundle().also { resp.toBundle(it) }
    }
    // send starts the activity from the application context, where the shadow records it.
    MMessageActV2.send(app, args)
    // The token is also placed under wx_token_key on the captured intent before the screen reads
    // it.
    val intent: Intent = shadowOf(app).nextStartedActivity.putExtra("wx_token_key", args.token)
    // Idling after setup lets posted work, such as event delivery, run before the caller asserts.
    return Robolectric.buildActivity(entry, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
}

@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {
    private val entries get() = ProviderManager[WeChatEntryProvider::class.java]!!

    @Test
    fun loginResponseGoesToTheLoginEventAndCloses() {
        val got = mutableListOf<BaseResp>()
        // observeForever needs no lifecycle owner, so every delivered response is collected.
        entries.getLoginEvent<BaseResp>().observeForever { got += it }
        val page = deliver(SendAuth.Resp().apply { code = "wx-code-1"; errCode = BaseResp.ErrCode.ERR_OK }, WXEntryActivity::class.java)
        assertEquals("wx-code-1", (got.single() as SendAuth.Resp).code)
        assertTrue(page.isFinishing)
    }

    @Test
    fun payResponsesGoToThePayEventFromEitherEntry() {
        val pays = mutableListOf<BaseResp>()
        val logins = mutableListOf<BaseResp>()
        entries.getPayEvent<BaseResp>().observeForever { pays += it }
        entries.getLoginEvent<BaseResp>().observeForever { logins += it }
        val payPage = deliver(PayResp().apply { prepayId = "p1"; errCode = BaseResp.ErrCode.ERR_OK }, WXPayEntryActivity::class.java)
        // A pay response sent to the login entry still goes to the pay event, even with a cancel
        // code, and the login list stays empty.
        val entryPage = deliver(PayResp().apply { prepayId = "p2"; errCode = BaseResp.ErrCode.ERR_USER_CANCEL }, WXEntryActivity::class.java)
        assertEquals(listOf("p1", "p2"), pays.map { (it as PayResp).prepayId })
        assertEquals(0, logins.size)
        assertTrue(payPage.isFinishing && entryPage.isFinishing)
    }
}

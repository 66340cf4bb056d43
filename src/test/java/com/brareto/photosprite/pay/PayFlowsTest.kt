/*
 * Tests the pay flows through PayProvider and the account pay screens against the stub server: a
 * pre-VIP offer with one retention dialog, the renewal dialog handing over to a rule dialog with a
 * countdown and an agreement box, subscription management and cancelling, WeChat Pay with a faked
 * WeChat install, and the provider's merged list and failure reports. Each provider call gets the
 * record callback, which fills two parallel lists that the asserts read. The tests steer outcomes
 * from outside: PayTask.nextResultStatus primes the stubbed Alipay answer, and wechatPay answers
 * the captured PayReq. waitFor awaits async work and fails after 20 s, naming the last toast.
 */
package com.brareto.photosprite.pay

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import app.kvstore.UserInfoCache
import app.provider.ProviderManager
import com.alipay.sdk.app.PayTask
import com.brareto.photosprite.account.api.suspendAiDrawLoginApi
import com.brareto.photosprite.account.ui.DetainDialog
import com.brareto.photosprite.account.ui.PreVipActivity
import com.brareto.photosprite.account.ui.SubManagerActivity
import com.brareto.photosprite.account.ui.VipActivity
import com.brareto.photosprite.TestServer
import com.brareto.photosprite.pay.PayTestSupport.clickText
import com.brareto.photosprite.pay.PayTestSupport.idle
import com.brareto.photosprite.pay.PayTestSupport.products
import com.brareto.photosprite.pay.PayTestSupport.texts
import com.brareto.photosprite.pay.PayTestSupport.waitFor
import com.brareto.photosprite.pay.bean.SubscribeStatusBean
import com.brareto.photosprite.pay.ui.RenewDialog
import com.brareto.photosprite.pay.ui.RuleDialog
import com.brareto.photosprite.providers.pay.PayProvider
import com.brareto.photosprite.providers.pay.PayResult
import com.brareto.photosprite.wxapi.WXPayEntryActivity
import com.brareto.photosprite.wxapi.deliver
import com.brareto.utils_standard.util.ResourceUtils
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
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
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PayFlowsTest {
    /**
     * A getter, so each access reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The `!!` fails at once if no PayProvider is registered.
     */
    private val payProvider get() = ProviderManager[PayProvider::class.java]!!
    private val results = mutableListOf<PayResult>()
    private val onMain = mutableListOf<Boolean>()
    /**
     * Appends the result and whether it ran on the main looper together, so index i of results and
     * index i of onMain describe the same callback.
     */
    private val record: (PayResult) -> Unit = { results += it; onMain += PayTestSupport.onMain() }

    @Before
    fun setUp() {
        PayTestSupport.login()
    }

    /**
     * Opens a VipActivity that hosts the provider's dialogs; idle() lets its first loads settle.
     */
    private fun host() = Robolectric.buildActivity(VipActivity::class.java, Intent().putExtra("from", "test")).setup().get()
        .also { idle() }

    @Test
    fun preVipOfferPaysItsProductAndCloses() {
        val quarter = products(0).first { it.productId == "vip_quarter" }
        // The product is handed over as a parcelable, and needShowDetain asks the page for a
        // retention dialog on back.
        val extras = Bundle().apply { putParcelable("bean", quarter); putString("from", "login"); putBoolean("needShowDetain", true) }
        val activity = Robolectric.buildActivity(PreVipActivity::class.java, Intent().putExtras(extras)).setup().get()
        idle()
        assertTrue(activity.window.decorView.texts().contains("立即购买"))
        // Loads the app config before the back press, so the retention switches it sets are in
        // place when back is handled.
        PayTestSupport.config()
        activity.onBackPressed() // retention once, as asked for
        idle()
        // The first back shows DetainDialog and leaves the activity open.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("DetainDialog") is DetainDialog && !activity.isFinishing)
        PayTask.nextResultStatus = "9000"
        activity.window.decorView.clickText("立即购买")
        // Closing the page is the sign that the primed payment went through; the VIP flag is
        // checked next.
        waitFor("pre-VIP page closes") { activity.isFinishing }
        assertTrue(UserInfoCache.isVip)
    }

    @Test
    fun renewalDialogLeadsToTheRuleDialogWhichCountsDownDatesItsTimelineAndPays() {
        val activity = host()
        val month = products(0).first { it.isAutoSub }
        // The auto-renew product of the list goes to the renewal dialog, with record as its
        // callback.
        payProvider.showRenewDialog(month, record)
        idle()
        val renew = activity.supportFragmentManager.findFragmentByTag("RenewDialog") as RenewDialog
        renew.requireView().findViewById<View>(R.id.tv_pay).performClick() // remind: the rule dialog first
        idle()
        // The renewal dialog is gone once it hands over to the rule dialog.
        assertFalse(renew.isAdded)
        val rule = activity.supportFragmentManager.findFragmentByTag("RuleDialog") as RuleDialog
        val view = rule.requireView()
        // While the countdown runs, its prefixed text is shown; today's date is expected on the
        // timeline.
        assertTrue(view.texts().any { it.startsWith("请先阅读试用规则(") })
        assertTrue(view.texts().contains(SimpleDateFormat("yyyy-MM-dd").format(Date())))
        // Three seconds of looper clock run the countdown out, so the prefixed text must be gone
        // afterwards.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        idle()
        assertFalse(view.texts().any { it.startsWith("请先阅读试用规则(") })
        // agreement unticked: no order
        val cb = (view as android.view.ViewGroup).checkBox()
        // The box starts ticked, so this first click unticks it; the click at 342 ticks it again
        // before the paying click.
        cb.performClick()
        view.clickText("今日开通")
        assertEquals(ResourceUtils.getString(R.string.pay_agree_first), ShadowToast.getTextOfLatestToast())
        cb.performClick()
        PayTask.nextResultStatus = "9000"
        view.clickText("今日开通")
        waitFor("rule dialog pays") { results.isNotEmpty() }
        // Exactly one result arrived, and it is a success.
        assertTrue(results.single() is PayResult.Success<*>)
    }

    private fun android.view.ViewGroup.checkBox(): CheckBox {
        // Searches depth-first in child order, returning the first CheckBox met; the `!!` below
        // throws if the tree has none.
        fun find(v: View): CheckBox? = v as? CheckBox
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(this)!!
    }

    @Test
    fun subscriptionManagementShowsTheAgreementAndCancelsIt() {
        host()
        // Before any auto-renew purchase the user has no agreement, so the screen shows the
        // no-subscription text and its button only closes it.
        val none = Robolectric.buildActivity(SubManagerActivity::class.java).setup().get()
        waitFor("no agreement") { none.window.decorView.texts().contains(ResourceUtils.getString(R.string.account_no_sub)) }
        none.window.decorView.findViewById<View>(R.id.tv_button).performClick()
        assertTrue(none.isFinishing)

        PayTask.nextResultStatus = "9000"
        // Pays the auto-renew month, which creates the agreement that the second screen lists.
        payProvider.aliPay("vip_month_auto", 1, record)
        waitFor("auto-renew paid") { results.isNotEmpty() }
        val activity = Robolectric.buildActivity(SubManagerActivity::class.java).setup().get()
        waitFor("agreement shown") { activity.window.decorView.texts().contains("连续包月") }
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        // A date line starting with today is expected among the agreement details.
        assertTrue(activity.window.decorView.texts().any { it.startsWith(today) && it.contains("-") })
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        activity.window.decorView.findViewById<View>(R.id.tv_button).performClick()
        waitFor("cancelled") { activity.isFinishing }
        assertEquals(ResourceUtils.getString(R.string.account_sub_cancel_success), ShadowToast.getTextOfLatestToast())
        // After cancelling, the server's agreement call returns no data.
        assertNull(runBlocking { suspendAiDrawLoginApi(false) { getAliAgreement() } }.getOrThrow().data)
    }

    /** WeChat as a device has it: signed with the certificate the OpenSDK accepts, naming its pay entry. */
    private fun installWeChat() {
        // Reads the OpenSDK's private static signature string by reflection, so the fake package's
        // signature matches what the SDK compares against.
        val cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE")
            .apply { isAccessible = true }.get(null) as String
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            signatures = arrayOf(Signature(cert))
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.tencent.mm"
                // Metadata naming a pay entry class, read from the installed package's application
                // info.
                metaData = Bundle().apply { putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry") }
            }
        })
    }

    /** Plays WeChat: takes the PayReq the app sent, lets [answer] settle it, and hands the response back. */
    private fun wechatPay(answer: (PayReq) -> PayResp): PayResult {
        // Clearing first makes results.single() below refer to this payment alone.
        results.clear()
        payProvider.wechatPay("vip_quarter", 2, record)
        // Peeking leaves the launch Intent queued; the next line consumes it and rebuilds the
        // PayReq from its extras.
        waitFor("PayReq sent") { shadowOf(app).peekNextStartedActivity()?.component?.packageName == "com.tencent.mm" }
        val req = PayReq().apply { fromBundle(shadowOf(app).nextStartedActivity.extras) }
        assertEquals("Sign=WXPay", req.packageValue)
        // The response goes back through WXPayEntryActivity, as WeChat would return it.
        deliver(answer(req), WXPayEntryActivity::class.java)
        waitFor("pay result") { results.isNotEmpty() }
        return results.single()
    }

    @Test
    fun wechatPaySendsTheRequestAndFollowsWeChatsAnswer() {
        host()
        // WeChat is not installed yet, so this call must fail with the uninstall message.
        payProvider.wechatPay("vip_quarter", 2, record)
        waitFor("not installed") { results.isNotEmpty() }
        assertEquals(ResourceUtils.getString(R.string.pay_unInstall_wechat), (results.single() as PayResult.Fail).msg)

        installWeChat()
        // The server is told the prepay id was paid before WeChat reports success, so the app's
        // check finds the order paid.
        val paid = wechatPay { req -> TestServer.notifyPaid("prepay_id", req.prepayId); PayResp().apply { prepayId = req.prepayId; errCode = 0 } }
        val order = (paid as PayResult.Success<*>).result as SubscribeStatusBean
        assertEquals(1, TestServer.server.orderStatus(order.orderId))
        // A user cancel maps to PayResult.Cancel, and ERR_COMM maps to a Fail carrying errStr.
        assertEquals(PayResult.Cancel, wechatPay { PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL } })
        assertEquals("签名错误", (wechatPay { PayResp().apply { errCode = BaseResp.ErrCode.ERR_COMM; errStr = "签名错误" } } as PayResult.Fail).msg)
        // WeChat says ok but the server never hears of the payment: polling gives up
        val unpaid = wechatPay { PayResp().apply { errCode = 0 } } as PayResult.Fail
        assertEquals(ResourceUtils.getString(R.string.pay_check_failed), unpaid.msg)
    }

    @Test
    fun providerMergesBothListsAndReportsFailedOrdersOnTheMainThread() {
        var merged: List<String>? = null
        // Type -1 returns both lists merged, the count products ahead of the VIP products.
        payProvider.getNewProductListByType(-1) { list -> merged = list.map { it.productId!! } }
        waitFor("merged list") { merged != null }
        assertEquals(listOf("count_5", "count_20", "vip_month_auto", "vip_quarter", "vip_year"), merged)

        payProvider.aliPay("no_such_product", 99, record) // the server refuses the order
        waitFor("failed order reported") { results.isNotEmpty() }
        assertTrue(results.single() is PayResult.Fail)
        // One callback arrived, and it ran on the main thread although the refusal came over the
        // network.
        assertEquals(listOf(true), onMain)

        // Checked with no wait, so the Fail with an empty message must be delivered during the
        // call; last() skips the earlier refusal.
        payProvider.showPreSubDialog("x", 1f, "t", 1, record)
        assertEquals("", (results.last() as PayResult.Fail).msg)
    }
}

package com.brareto.photosprite.pay

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import app.kvstore.UserInfoCache
import app.provider.ProviderManager
import com.alipay.sdk.app.PayTask
import com.brareto.photosprite.account.api.suspendAiDrawLoginApi
import com.brareto.photosprite.account.ui.PreVipActivity
import com.brareto.photosprite.account.ui.SubManagerActivity
import com.brareto.photosprite.account.ui.VipActivity
import com.brareto.photosprite.pay.PayTestSupport.clickText
import com.brareto.photosprite.pay.PayTestSupport.idle
import com.brareto.photosprite.pay.PayTestSupport.products
import com.brareto.photosprite.pay.PayTestSupport.texts
import com.brareto.photosprite.pay.PayTestSupport.waitFor
import com.brareto.photosprite.pay.ui.RenewDialog
import com.brareto.photosprite.pay.ui.RuleDialog
import com.brareto.photosprite.providers.pay.PayProvider
import com.brareto.photosprite.providers.pay.PayResult
import com.brareto.utils_standard.util.ResourceUtils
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PayFlowsTest {
    private val payProvider get() = ProviderManager[PayProvider::class.java]!!
    private val results = mutableListOf<PayResult>()
    private val onMain = mutableListOf<Boolean>()
    private val record: (PayResult) -> Unit = { results += it; onMain += PayTestSupport.onMain() }

    @Before
    fun setUp() {
        PayTestSupport.login()
    }

    private fun host() = Robolectric.buildActivity(VipActivity::class.java, Intent().putExtra("from", "test")).setup().get()
        .also { idle() }

    @Test
    fun preVipOfferPaysItsProductAndCloses() {
        val quarter = products(0).first { it.productId == "vip_quarter" }
        val extras = Bundle().apply { putParcelable("bean", quarter); putString("from", "login"); putBoolean("needShowDetain", true) }
        val activity = Robolectric.buildActivity(PreVipActivity::class.java, Intent().putExtras(extras)).setup().get()
        idle()
        assertTrue(activity.window.decorView.texts().contains("立即购买"))
        PayTask.nextResultStatus = "9000"
        activity.window.decorView.clickText("立即购买")
        waitFor("pre-VIP page closes") { activity.isFinishing }
        assertTrue(UserInfoCache.isVip)
    }

    @Test
    fun renewalDialogLeadsToTheRuleDialogWhichCountsDownDatesItsTimelineAndPays() {
        val activity = host()
        val month = products(0).first { it.isAutoSub }
        payProvider.showRenewDialog(month, record)
        idle()
        val renew = activity.supportFragmentManager.findFragmentByTag("RenewDialog") as RenewDialog
        renew.requireView().findViewById<View>(R.id.tv_pay).performClick() // remind: the rule dialog first
        idle()
        assertFalse(renew.isAdded)
        val rule = activity.supportFragmentManager.findFragmentByTag("RuleDialog") as RuleDialog
        val view = rule.requireView()
        assertTrue(view.texts().any { it.startsWith("请先阅读试用规则(") })
        assertTrue(view.texts().contains(SimpleDateFormat("yyyy-MM-dd").format(Date())))
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        idle()
        assertFalse(view.texts().any { it.startsWith("请先阅读试用规则(") })
        // agreement unticked: no order
        val cb = (view as android.view.ViewGroup).checkBox()
        cb.performClick()
        view.clickText("今日开通")
        assertEquals(ResourceUtils.getString(R.string.pay_agree_first), ShadowToast.getTextOfLatestToast())
        cb.performClick()
        PayTask.nextResultStatus = "9000"
        view.clickText("今日开通")
        waitFor("rule dialog pays") { results.isNotEmpty() }
        assertTrue(results.single() is PayResult.Success<*>)
    }

    private fun android.view.ViewGroup.checkBox(): CheckBox {
        fun find(v: View): CheckBox? = v as? CheckBox
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(this)!!
    }

    @Test
    fun subscriptionManagementShowsTheAgreementAndCancelsIt() {
        host()
        val none = Robolectric.buildActivity(SubManagerActivity::class.java).setup().get()
        waitFor("no agreement") { none.window.decorView.texts().contains(ResourceUtils.getString(R.string.account_no_sub)) }
        none.window.decorView.findViewById<View>(R.id.tv_button).performClick()
        assertTrue(none.isFinishing)

        PayTask.nextResultStatus = "9000"
        payProvider.aliPay("vip_month_auto", 1, record)
        waitFor("auto-renew paid") { results.isNotEmpty() }
        val activity = Robolectric.buildActivity(SubManagerActivity::class.java).setup().get()
        waitFor("agreement shown") { activity.window.decorView.texts().contains("连续包月") }
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        assertTrue(activity.window.decorView.texts().any { it.startsWith(today) && it.contains("-") })
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        activity.window.decorView.findViewById<View>(R.id.tv_button).performClick()
        waitFor("cancelled") { activity.isFinishing }
        assertEquals(ResourceUtils.getString(R.string.account_sub_cancel_success), ShadowToast.getTextOfLatestToast())
        assertNull(runBlocking { suspendAiDrawLoginApi(false) { getAliAgreement() } }.getOrThrow().data)
    }

    /**
     * The OpenSDK checks WeChat's own signing certificate (createWXAPI's default), so WeChat cannot
     * be faked as installed here: the pay-event branches (ok/cancel/error) stay out of reach.
     */
    @Test
    fun wechatPayCreatesTheOrderAndFailsWithoutWeChat() {
        host()
        payProvider.wechatPay("vip_quarter", 2, record)
        waitFor("not installed") { results.isNotEmpty() }
        assertEquals(ResourceUtils.getString(R.string.pay_unInstall_wechat), (results.single() as PayResult.Fail).msg)
    }

    @Test
    fun providerMergesBothListsAndReportsFailedOrdersOnTheMainThread() {
        var merged: List<String>? = null
        payProvider.getNewProductListByType(-1) { list -> merged = list.map { it.productId!! } }
        waitFor("merged list") { merged != null }
        assertEquals(listOf("count_5", "count_20", "vip_month_auto", "vip_quarter", "vip_year"), merged)

        payProvider.aliPay("no_such_product", 99, record) // the server refuses the order
        waitFor("failed order reported") { results.isNotEmpty() }
        assertTrue(results.single() is PayResult.Fail)
        assertEquals(listOf(true), onMain)

        payProvider.showPreSubDialog("x", 1f, "t", 1, record)
        assertEquals("", (results.last() as PayResult.Fail).msg)
    }
}

/*
 * Exercises VipActivity against the stub server: product lists and switching the pay type, Alipay
 * paying only after the test primes a status, retention on back after splash consent and config,
 * and a plain close when the retained product is not listed. Each test signs in a fresh device
 * user, and open() waits for the count list to load before any view is touched.
 */
package com.brareto.photosprite.pay

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.kvstore.AccountCache
import app.kvstore.UserInfoCache
import com.alipay.sdk.app.PayTask
import com.brareto.photosprite.account.R
import com.brareto.photosprite.account.ui.DetainDialog
import com.brareto.photosprite.account.ui.VipActivity
import com.brareto.photosprite.common.bean.DetainBean
import com.brareto.photosprite.common.ui.dialog.ProDialog
import com.brareto.photosprite.main.ui.activity.SplashActivity
import com.brareto.photosprite.pay.PayTestSupport.clickText
import com.brareto.photosprite.pay.PayTestSupport.texts
import com.brareto.photosprite.common.bean.CompareBean
import com.brareto.photosprite.pay.PayTestSupport.idle
import com.brareto.photosprite.pay.PayTestSupport.waitFor
import com.brareto.utils_standard.util.ResourceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class VipActivityTest {
    private lateinit var userId: String

    @Before
    fun setUp() {
        userId = PayTestSupport.login()
    }

    private fun open(): VipActivity {
        // The count list loads asynchronously, so open() waits until it has items and then idles
        // once more for the VIP list.
        val activity = Robolectric.buildActivity(VipActivity::class.java, Intent().putExtra("from", "mine")).setup().get()
        waitFor("product lists") { activity.findViewById<RecyclerView>(R.id.rv_count).adapter!!.itemCount > 0 }
        idle()
        return activity
    }

    private fun VipActivity.list(id: Int) = findViewById<RecyclerView>(id)

    private fun VipActivity.pick(position: Int) {
        // findViewHolderForAdapterPosition returns null for an item not laid out; the `!!` makes
        // that fail at once.
        list(R.id.rv_vip).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    @Test
    fun vipPageListsProductsSwitchesPayTypeAndAsksForTheAgreement() {
        // The config comes first, so the subscription-manager entry is visible when the page
        // opens.
        PayTestSupport.config()
        val activity = open()
        // Three VIP and two count products, the same split as the merged list asserted in
        // PayFlowsTest.
        assertEquals(3, activity.list(R.id.rv_vip).adapter!!.itemCount)
        assertEquals(2, activity.list(R.id.rv_count).adapter!!.itemCount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_sub_manager).visibility)
        // first item: the auto-renew month at 1800 fen
        val first = activity.list(R.id.rv_vip).findViewHolderForAdapterPosition(0)!!.itemView
        // 1800 fen shown in yuan: 1800 / 100 gives ￥18.0.
        assertEquals("￥18.0", first.findViewById<android.widget.TextView>(R.id.tv_desc).text.toString())
        assertTrue(first.findViewById<View>(R.id.ll_item).isSelected)
        // auto-renew without agreement: the popup shows and no order is made
        activity.findViewById<View>(R.id.tv_pay).performClick()
        idle()
        // tipPopup is private, so reflection reads it to check that it is showing.
        assertTrue(VipActivity::class.java.getDeclaredField("tipPopup").apply { isAccessible = true }
            .get(activity).let { it as android.widget.PopupWindow }.isShowing)
        // WeChat hides the auto-renew product
        activity.findViewById<View>(R.id.ll_pay_type_wx).performClick()
        idle()
        // The list drops from 3 to 2 items, and the auto-renew agreement box is hidden along with
        // the product.
        assertEquals(2, activity.list(R.id.rv_vip).adapter!!.itemCount)
        assertFalse(activity.findViewById<CheckBox>(R.id.cb_sub).isShown)
    }

    @Test
    fun alipayAnswersUnpaidUntilTheTestPaysThenTheUserIsVipAndThePageCloses() {
        val activity = open()
        activity.pick(1) // one-time quarter product
        activity.findViewById<View>(R.id.tv_pay).performClick()
        // With no status primed, the stubbed Alipay answer leads only to the cancel toast; the
        // user stays non-VIP and the page stays open.
        waitFor("cancel toast") { ShadowToast.getTextOfLatestToast() == ResourceUtils.getString(R.string.account_pay_cancel) }
        assertFalse(UserInfoCache.isVip)
        assertFalse(activity.isFinishing)

        PayTask.nextResultStatus = "9000"
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // past the pay button's 1 s guard
        activity.findViewById<View>(R.id.tv_pay).performClick()
        waitFor("page closes") { activity.isFinishing }
        assertTrue(UserInfoCache.isVip)
    }

    @Test
    fun afterConsentTheConfigOffersRetentionOnceOnBackAndSubscriptionManagement() {
        // With consent unset, the splash screen shows ProDialog; agreeing lets it load the config
        // and move on.
        AccountCache.protocol = false
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        (splash.supportFragmentManager.findFragmentByTag("ProDialog") as ProDialog).requireView()
            .findViewById<View>(com.brareto.photosprite.common.R.id.tv_agree).performClick()
        waitFor("splash opens main") { splash.isFinishing }
        val activity = open()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_sub_manager).visibility)
        activity.onBackPressed()
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("DetainDialog") as DetainDialog
        assertTrue(dialog.requireView().texts().containsAll(listOf("再考虑一下", "季度会员限时优惠")))
        // No status is primed, so buying from the dialog again ends at the cancel toast.
        dialog.requireView().clickText("立即购买")
        waitFor("cancel toast") { ShadowToast.getTextOfLatestToast() == ResourceUtils.getString(R.string.account_pay_cancel) }
        dialog.requireView().clickText("残忍离开")
        idle()
        // The dialog is dismissed after the leave button is clicked.
        assertFalse(dialog.isAdded)
        activity.onBackPressed()
        // Retention is offered once, so the second back closes the page.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backClosesWithoutRetentionWhenTheRetainedProductIsNotListed() {
        // The retained product id is absent from the lists, so back closes at once with no dialog.
        CompareBean.retainBean = DetainBean("no_such_product", "t", "d", "c", "x", true)
        val activity = open()
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}

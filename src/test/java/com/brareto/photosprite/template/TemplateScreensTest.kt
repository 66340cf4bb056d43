/*
 * Drives the template screens (create, role dialog, preview, detail and share) through their
 * intents and through TemplateProvider, against the stub server. It checks credits, started
 * screens, toasts and the stats events each step reports. TemplateTestSupport makes the signed-in
 * user, mirrors and tasks through the app's own APIs, and its idleUntil runs the main looper while
 * network calls finish. The server's event log outlives each test, so setUp records how far it
 * already reaches and clears the Umeng list. event() then looks only at entries past that mark.
 */
package com.brareto.photosprite.template

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.kvstore.MirrorConfigCache
import app.provider.ProviderManager
import com.brareto.photosprite.TestServer
import com.brareto.photosprite.account.ui.VipActivity
import com.brareto.photosprite.mirror.ui.activity.MirrorCreateActivity
import com.brareto.photosprite.providers.template.TemplateProvider
import com.brareto.photosprite.template.TemplateTestSupport.binding
import com.brareto.photosprite.template.TemplateTestSupport.idleUntil
import com.brareto.photosprite.template.TemplateTestSupport.tap
import com.brareto.photosprite.template.databinding.TemplateActivityCreateBinding
import com.brareto.photosprite.template.databinding.TemplateActivityDetailBinding
import com.brareto.photosprite.template.databinding.TemplateActivityPreviewBinding
import com.brareto.photosprite.template.databinding.TemplateDialogSelectRoleBinding
import com.brareto.photosprite.template.databinding.TemplateDialogShareBinding
import com.brareto.photosprite.template.ui.aty.TemplateCreateActivity
import com.brareto.photosprite.template.ui.aty.TemplateDetailActivity
import com.brareto.photosprite.template.ui.aty.TemplatePreviewActivity
import com.brareto.photosprite.template.vm.TemplateDetailViewModel
import com.brareto.photosprite.template.vm.TemplatePreviewViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

/** The template screens from their intents and the TemplateProvider calls other modules make, in the app as it starts, on the stub server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TemplateScreensTest {
    /**
     * The size of the server's event log before this test starts; event() skips that many entries.
     */
    private var sent = 0

    @Before
    fun setUp() {
        sent = TestServer.server.events().size
        MobclickAgent.events.clear()
    }

    /**
     * The reified type lets one helper build any screen from an explicit intent carrying the given
     * extras. setup() takes the screen to resumed before returning it.
     */
    private inline fun <reified A : Activity> open(vararg extras: Pair<String, Any>): A = Robolectric.buildActivity(A::class.java,
        Intent(RuntimeEnvironment.getApplication(), A::class.java).putExtras(bundleOf(*extras))).setup().get()

    private fun <B : ViewDataBinding> FragmentActivity.dialog(tag: String): B {
        // Dialogs appear asynchronously, and the binding comes from the dialog's view, so this
        // waits for that view. If it never appears, idleUntil just returns and the !! below fails.
        idleUntil { supportFragmentManager.findFragmentByTag(tag)?.view != null }
        return DataBindingUtil.getBinding(supportFragmentManager.findFragmentByTag(tag)!!.requireView())!!
    }

    /** The screen [this] started once it has started one, checked to be [screen]; with its extras. */
    private fun Activity.started(screen: Class<*>): Intent {
        // Peeking leaves the intent queued. The next line then takes it off, so later calls see
        // only newer starts.
        idleUntil { shadowOf(this).peekNextStartedActivity() != null }
        return shadowOf(this).nextStartedActivity.also { assertEquals(screen.name, it.component!!.className) }
    }

    /** The stats event with this name reached Umeng and, sent by the app, the server. */
    private fun event(name: String): Boolean {
        // The server keeps the attributes as text in "ext", so a name is found as the substring
        // "name=…". drop(sent) ignores events logged by earlier tests.
        val server = { TestServer.server.events().drop(sent).any { "name=$name" in it["ext"].orEmpty() } }
        idleUntil(server)
        // Checked again after waiting because idleUntil gives up silently after its rounds.
        return server() && MobclickAgent.events.any { it.attributes["name"] == name }
    }

    @Test
    fun create_submitsTemplateTask_andOpensPreview() {
        TemplateTestSupport.login()
        val activity = open<TemplateCreateActivity>("templateId" to 101)
        val binding = activity.binding<TemplateActivityCreateBinding>()
        // Waits for the three templates the server returns for id 101 before reading the screen.
        idleUntil { binding.rvTemplates.adapter!!.itemCount == 3 }
        assertEquals("热门写真", binding.tvTitle.text.toString())
        assertTrue(binding.rlChangeRole.z > binding.cvContent.z) // the role button is drawn above the card
        val before = TemplateTestSupport.credits()
        var notified = false
        // observeForever needs no lifecycle owner, so the flag records any task-list notice the
        // screen posts.
        LiveEventBus.get<Unit>("notifyTaskList").observeForever { notified = true }

        binding.tvCreate.tap()
        val next = activity.started(TemplatePreviewActivity::class.java)
        assertEquals(before - 1, TemplateTestSupport.credits())
        // The preview receives the new task's id, and the server-side task holds feature 1001.
        assertEquals(1001L, TemplateTestSupport.taskInfo(next.getLongExtra("taskId", 0)).params!!.featureId)
        assertTrue(event("子模板") && notified)
    }

    @Test
    fun create_rules_noId_vipChild_noCredits() {
        // With no extras, templateId is missing: the screen toasts and finishes itself.
        val closed = Robolectric.buildActivity(TemplateCreateActivity::class.java).setup().get()
        assertEquals("模板id为空", ShadowToast.getTextOfLatestToast())
        assertTrue(closed.isFinishing)

        TemplateTestSupport.login()
        val child = open<TemplateCreateActivity>("templateId" to 102)
        val vip = child.binding<TemplateActivityCreateBinding>()
        // Waits until the item at position 1 of template 102 exists, then picks it. Creating from
        // it opens VipActivity tagged with its origin and takes no credit.
        idleUntil { vip.rvTemplates.findViewHolderForAdapterPosition(1) != null }
        vip.rvTemplates.findViewHolderForAdapterPosition(1)!!.itemView.tap()
        val credits = TemplateTestSupport.credits()
        vip.tvCreate.tap()
        assertEquals("模板制作", child.started(VipActivity::class.java).getStringExtra("from"))
        assertEquals(credits, TemplateTestSupport.credits())

        // Submits tasks directly until the user's credits are spent, so the next create has none;
        // with 0 credits the loop does nothing.
        repeat(credits) { TemplateTestSupport.submitTemplateTask() }
        val activity = open<TemplateCreateActivity>("templateId" to 101)
        idleUntil { activity.binding<TemplateActivityCreateBinding>().rvTemplates.adapter!!.itemCount > 0 }
        activity.binding<TemplateActivityCreateBinding>().tvCreate.tap()
        activity.started(VipActivity::class.java)
        assertEquals("次数不足", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).peekNextStartedActivity())
    }

    @Test
    fun create_withoutRole_opensRoleDialog_whichOffersMirrorCreate() {
        // mirror = false leaves the user with no finished mirror and currentModel at 0.
        TemplateTestSupport.login(mirror = false)
        val activity = open<TemplateCreateActivity>("templateId" to 101)
        idleUntil { activity.binding<TemplateActivityCreateBinding>().rvTemplates.adapter!!.itemCount > 0 }
        activity.binding<TemplateActivityCreateBinding>().tvCreate.tap()
        val role = activity.dialog<TemplateDialogSelectRoleBinding>("TemplateSelectRoleDialog")
        // The role list is hidden once the dialog has found no mirrors.
        idleUntil { role.rlRoleList.visibility == View.GONE }
        assertEquals(View.GONE, role.rlRoleList.visibility)
        // With no role, the dialog's create button only toasts; the add-role button below opens
        // mirror creation instead.
        role.tvCreate.tap()
        assertEquals("暂无数字分身，请先制作数字分身", ShadowToast.getTextOfLatestToast())
        role.tvAddRole.tap()
        activity.started(MirrorCreateActivity::class.java)
    }

    @Test
    fun roleDialog_preselectsCurrentMirror_arrowsMove_startStoresChoice() {
        TemplateTestSupport.login()
        // A second mirror next to the one login made, so the role pager has two pages.
        TemplateTestSupport.addMirror()
        val mirrors = TemplateTestSupport.mirrors()
        // The current model is set to the second mirror, so the dialog must open on page 1.
        MirrorConfigCache.currentModel = mirrors[1].id!!
        val activity = open<TemplateCreateActivity>("templateId" to 101)
        activity.binding<TemplateActivityCreateBinding>().rlChangeRole.tap()
        val role = activity.dialog<TemplateDialogSelectRoleBinding>("TemplateSelectRoleDialog")
        idleUntil { role.vpRole.adapter != null }
        assertEquals(2, role.vpRole.adapter!!.count)
        assertEquals(1, role.vpRole.currentItem)

        // This arrow steps the pager back one page, from 1 to 0.
        role.viewPreview.tap()
        assertEquals(0, role.vpRole.currentItem)
        // Confirming stores the mirror on the current page, here the first, as the current model.
        role.tvCreate.tap()
        assertEquals(mirrors[0].id, MirrorConfigCache.currentModel)
    }

    @Test
    fun preview_pollsUntilImages_recreates_andOpensDetail() {
        TemplateTestSupport.login()
        // A fresh task that is not yet done, so the preview has to poll it.
        val taskId = TemplateTestSupport.submitTemplateTask()
        val activity = open<TemplatePreviewActivity>("taskId" to taskId)
        val binding = activity.binding<TemplateActivityPreviewBinding>()
        // setFullScreenHeight gives the bar the whole screen (reported to the framework): the status bar here is 0 high
        binding.barHeightView.layoutParams.height = 0
        // Re-lays out the bar at height 0 so the content below is placed on screen.
        binding.barHeightView.requestLayout()
        val vm = ViewModelProvider(activity)[TemplatePreviewViewModel::class.java]
        idleUntil { vm.taskInfo.value != null }
        // Before the task finishes, the screen shows four empty image slots and the waiting text.
        assertEquals(listOf("", "", "", ""), vm.images.toList())
        assertEquals("正在为您生成中，预计还剩20秒", binding.tvWaitTime.text.toString())

        // The recreate button appears once polling finds the task done, with three image URLs
        // served by the stub server.
        idleUntil { binding.tvRecreate.visibility == View.VISIBLE }
        assertEquals(3, vm.images.size)
        assertTrue(vm.images.all { it.startsWith(TestServer.server.baseUrl()) })

        binding.tvRecreate.tap()
        // Recreating submits a new task, which changes vm.taskId; that task carries change 0.
        idleUntil { vm.taskId != taskId }
        assertEquals(0, TemplateTestSupport.taskInfo(vm.taskId).params!!.change)
        assertTrue(event("再次生成"))

        // Waits for the new task to finish and for the holder at position 2 to be laid out.
        // Tapping it passes 2 on as initIndex.
        idleUntil { binding.tvRecreate.visibility == View.VISIBLE && binding.rvUserImg.findViewHolderForAdapterPosition(2) != null }
        binding.rvUserImg.findViewHolderForAdapterPosition(2)!!.itemView.tap()
        assertEquals(2, activity.started(TemplateDetailActivity::class.java).getIntExtra("initIndex", -1))
    }

    /**
     * Logs in a fresh user when credits run out and turns the watermark switch on. It then opens a
     * finished task's detail at image 1 and waits until the pager has settled there.
     */
    private fun detail(): TemplateDetailActivity {
        if (TemplateTestSupport.credits() == 0) TemplateTestSupport.login()
        MirrorConfigCache.watermarkSwitch = true
        return open<TemplateDetailActivity>("taskInfo" to TemplateTestSupport.finishedTask(), "initIndex" to 1)
            .also { idleUntil { it.binding<TemplateActivityDetailBinding>().vpContent.currentItem == 1 } }
    }

    @Test
    fun detail_pagesWithDots_likeAndBeautySubmitAndOpenPreview() {
        TemplateTestSupport.login()
        // Adds five credits through an order and the payment notice before the resubmits below.
        TemplateTestSupport.buyCredits()
        val first = detail().binding<TemplateActivityDetailBinding>()
        // A finished task has three images: three pages, the third dot shown and the fourth
        // hidden.
        assertEquals(3, first.vpContent.adapter!!.itemCount)
        assertEquals(View.VISIBLE, first.vDot3.visibility)
        assertEquals(View.GONE, first.vDot4.visibility)

        // Each button submits a new task with its own change value, 2 for "like more" and 1 for
        // "beauty more". The property reference picks that button from each round's fresh binding.
        for ((button, change) in listOf(TemplateActivityDetailBinding::tvLikeMore to 2, TemplateActivityDetailBinding::tvBeautyMore to 1)) {
            // A new screen each round, because opening the preview finishes the previous one.
            val activity = detail()
            button.get(activity.binding()).tap()
            val preview = activity.started(TemplatePreviewActivity::class.java)
            assertEquals(change, TemplateTestSupport.taskInfo(preview.getLongExtra("taskId", 0)).params!!.change)
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun hd_replacesImageWithUpscaled_andSetsResult202() {
        TemplateTestSupport.login()
        val activity = detail()
        val binding = activity.binding<TemplateActivityDetailBinding>()
        // The image on page 1, the page detail() opens on.
        val image = ViewModelProvider(activity)[TemplateDetailViewModel::class.java].resultImages[1]
        binding.tvHDContent.tap()
        // The button text changes once the upscaled image is in place.
        idleUntil { binding.tvHDContent.text == "已高清" }
        // Downloads an image and decodes it to its width; the upscaled image must be twice as wide
        // as the original.
        val size = { url: String -> TemplateTestSupport.download(url).let { BitmapFactory.decodeByteArray(it, 0, it.size).width } }
        assertEquals(size(image.url!!) * 2, size(image.overResolution!!))
        // The same 202 that toTemplateDetailPage turns into true in the provider test.
        assertEquals(202, shadowOf(activity).resultCode)
        assertTrue(event("高清"))
    }

    @Test
    fun download_savesPngToAlbum_withWatermarkForNonVip() {
        TemplateTestSupport.login()
        val activity = detail()
        val resolver = shadowOf(RuntimeEnvironment.getApplication().contentResolver)
        val saved = ByteArrayOutputStream()
        // The shadow resolver hands this stream to the first image row inserted (id 1), so the
        // saved bytes land in saved.
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved)
        activity.binding<TemplateActivityDetailBinding>().tvDownload.tap()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("已成功保存到相册", ShadowToast.getTextOfLatestToast())
        val image = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size())
        val original = ViewModelProvider(activity)[TemplateDetailViewModel::class.java].resultImages[1].url!!
            .let { TemplateTestSupport.download(it) }.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        val mark = BitmapFactory.decodeResource(activity.resources, R.drawable.template_detail_icon_watermark).getPixel(0, 0)
        // The watermark scales with image width: unit = width × 0.162 / 61. For width 1000, unit ≈
        // 2.656, so x = (1000 − 151.4).toInt() = 848 and y = height − 90.3, a point inside the
        // mark.
        val unit = image.width * 0.162f / 61
        val (x, y) = (image.width - 57 * unit).toInt() to (image.height - 34 * unit).toInt()
        // That point matches the watermark's top-left pixel but not the original image, while the
        // corner pixel (5, 5) is unchanged.
        assertEquals(mark, image.getPixel(x, y))
        assertNotEquals(mark, original.getPixel(x, y))
        assertEquals(original.getPixel(5, 5), image.getPixel(5, 5))
    }

    @Test
    fun closeWatermarkOpensVipPage_shareCardSavesAndCloses() {
        TemplateTestSupport.login()
        // A QR image served by the stub server; the share dialog must carry this same URL.
        MirrorConfigCache.shareQRCodeUrl = TemplateTestSupport.url("static/qr.png")
        val activity = detail()
        val binding = activity.binding<TemplateActivityDetailBinding>()
        // For a non-VIP user with the switch on, the watermark is shown.
        assertEquals(View.VISIBLE, binding.ivWaterMark.visibility)
        binding.ivCloseWaterMark.tap()
        assertEquals("去水印", activity.started(VipActivity::class.java).getStringExtra("from"))

        binding.tvShare.tap()
        val share = activity.dialog<TemplateDialogShareBinding>("ShareDialog")
        assertEquals(MirrorConfigCache.shareQRCodeUrl, share.qrCodeUrl)
        share.ivSave.tap()
        // Saving from the share card closes the dialog and then toasts.
        idleUntil { activity.supportFragmentManager.findFragmentByTag("ShareDialog") == null }
        assertEquals("已成功保存到相册", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun provider_opensCreatePage_andDetailReportsResult202() {
        TemplateTestSupport.login()
        val host = open<TemplateCreateActivity>("templateId" to 101)
        val provider = ProviderManager[TemplateProvider::class.java]!!
        // The provider's start is recorded on the resumed host activity.
        provider.toTemplateCreatePage(bundleOf("templateId" to 102))
        assertEquals(102, host.started(TemplateCreateActivity::class.java).getIntExtra("templateId", 0))
        assertTrue(event("模板列表"))

        var returned: Boolean? = null
        // toTemplateDetailPage suspends until the detail screen returns, so it runs in the host's
        // scope.
        host.lifecycleScope.launch { returned = provider.toTemplateDetailPage(TemplateTestSupport.finishedTask(), 0) }
        val detail = host.started(TemplateDetailActivity::class.java)
        // Feeding result 202 back completes the suspended call, which returns true.
        shadowOf(host).receiveResult(detail, 202, null)
        idleUntil { returned != null }
        assertEquals(true, returned)
    }
}

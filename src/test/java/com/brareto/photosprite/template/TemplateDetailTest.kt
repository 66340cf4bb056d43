package com.brareto.photosprite.template

import android.content.ContentUris
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.kvstore.MirrorConfigCache
import com.brareto.architecture.base.LibApplication
import com.brareto.photosprite.TestServer
import com.brareto.photosprite.providers.TaskInfoBean
import com.brareto.photosprite.template.TemplateTestSupport.binding
import com.brareto.photosprite.template.TemplateTestSupport.calls
import com.brareto.photosprite.template.TemplateTestSupport.idleUntil
import com.brareto.photosprite.template.TemplateTestSupport.tap
import com.brareto.photosprite.template.databinding.TemplateActivityDetailBinding
import com.brareto.photosprite.template.databinding.TemplateDialogShareBinding
import com.brareto.photosprite.template.ui.aty.TemplateDetailActivity
import com.brareto.photosprite.template.ui.aty.TemplatePreviewActivity
import com.brareto.photosprite.template.ui.dlg.ShareDialog
import com.brareto.photosprite.template.vm.TemplateDetailViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
@Config(application = LibApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TemplateDetailTest {
    private lateinit var task: TaskInfoBean

    @Before
    fun setUp() {
        TestServer.server
        TemplateTestSupport.providers()
        TemplateTestSupport.login()
        MirrorConfigCache.watermarkSwitch = true
        task = TemplateTestSupport.finishedTask()
    }

    private fun open(): TemplateDetailActivity = Robolectric.buildActivity(TemplateDetailActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), TemplateDetailActivity::class.java)
            .putExtra("taskInfo", task).putExtra("initIndex", 1)).setup().get()
        .also { idleUntil { it.binding<TemplateActivityDetailBinding>().vpContent.currentItem == 1 } }

    @Test
    fun detail_pagesWithDots_likeAndBeautySubmitAndOpenPreview() {
        TemplateTestSupport.buyCredits()
        val first = open().binding<TemplateActivityDetailBinding>()
        assertEquals(3, first.vpContent.adapter!!.itemCount)
        assertEquals(View.VISIBLE, first.vDot3.visibility)
        assertEquals(View.GONE, first.vDot4.visibility)

        for ((button, change) in listOf(TemplateActivityDetailBinding::tvLikeMore to 2, TemplateActivityDetailBinding::tvBeautyMore to 1)) {
            val activity = open()
            button.get(activity.binding()).tap()
            idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
            val preview = shadowOf(activity).nextStartedActivity
            assertEquals(TemplatePreviewActivity::class.java.name, preview.component!!.className)
            val next = TemplateTestSupport.taskInfo(preview.getLongExtra("taskId", 0))
            assertEquals(change, next.params!!.change)
            assertEquals(task.params!!.featureId, next.params!!.featureId)
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun hd_replacesImageWithUpscaled_andSetsResult202() {
        val activity = open()
        val binding = activity.binding<TemplateActivityDetailBinding>()
        val vm = ViewModelProvider(activity)[TemplateDetailViewModel::class.java]
        binding.tvHDContent.tap()
        idleUntil { !vm.resultImages[1].overResolution.isNullOrEmpty() }
        idleUntil { binding.tvHDContent.text == "已高清" }
        val hd = vm.resultImages[1].overResolution!!
        val original = TemplateTestSupport.download(task.result!!.image!![1].url!!).let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertEquals(original.width * 2, TemplateTestSupport.download(hd).let { BitmapFactory.decodeByteArray(it, 0, it.size) }.width)
        assertEquals(202, shadowOf(activity).resultCode)
        assertTrue(calls.any { it.first == "uploadMapMessage" && (it.second[2] as Map<*, *>)["name"] == "高清" })
    }

    @Test
    fun download_savesPngToAlbum_withWatermarkForNonVip() {
        val activity = open()
        val resolver = shadowOf(RuntimeEnvironment.getApplication().contentResolver)
        val saved = ByteArrayOutputStream()
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved)
        activity.binding<TemplateActivityDetailBinding>().tvDownload.tap()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("已成功保存到相册", ShadowToast.getTextOfLatestToast())
        val values = resolver.insertStatements.last().contentValues
        assertEquals("image/png", values.getAsString(MediaStore.Images.Media.MIME_TYPE))
        val image = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size())
        val original = TemplateTestSupport.download(task.result!!.image!![1].url!!).let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        val mark = BitmapFactory.decodeResource(activity.resources, R.drawable.template_detail_icon_watermark).getPixel(0, 0)
        val unit = image.width * 0.162f / 61
        val x = (image.width - 27 * unit - 30 * unit).toInt()
        val y = (image.height - 16 * unit - 18 * unit).toInt()
        assertEquals(mark, image.getPixel(x, y))
        assertNotEquals(mark, original.getPixel(x, y))
        assertEquals(original.getPixel(5, 5), image.getPixel(5, 5))
    }

    @Test
    fun closeWatermarkOpensVipPage_shareCardSavesAndCloses() {
        MirrorConfigCache.shareQRCodeUrl = TemplateTestSupport.url("static/qr.png")
        val activity = open()
        val binding = activity.binding<TemplateActivityDetailBinding>()
        assertEquals(View.VISIBLE, binding.ivWaterMark.visibility)
        binding.ivCloseWaterMark.tap()
        assertEquals("去水印", (calls.last { it.first == "toVipPage" }.second[0] as Bundle).getString("from"))

        binding.tvShare.tap()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("ShareDialog")?.view != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("ShareDialog") as ShareDialog
        val share = DataBindingUtil.getBinding<TemplateDialogShareBinding>(dialog.requireView())!!
        assertEquals(MirrorConfigCache.shareQRCodeUrl, share.qrCodeUrl)
        share.ivSave.tap()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("ShareDialog") == null }
        assertEquals("已成功保存到相册", ShadowToast.getTextOfLatestToast())
    }
}

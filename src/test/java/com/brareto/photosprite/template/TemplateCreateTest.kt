package com.brareto.photosprite.template

import android.content.Intent
import android.os.Bundle
import org.robolectric.RuntimeEnvironment
import com.brareto.architecture.base.LibApplication
import com.brareto.photosprite.TestServer
import com.brareto.photosprite.template.TemplateTestSupport.calls
import com.brareto.photosprite.template.databinding.TemplateActivityCreateBinding
import com.brareto.photosprite.template.TemplateTestSupport.binding
import com.brareto.photosprite.template.TemplateTestSupport.idleUntil
import com.brareto.photosprite.template.TemplateTestSupport.tap
import com.brareto.photosprite.template.ui.aty.TemplateCreateActivity
import com.brareto.photosprite.template.ui.aty.TemplatePreviewActivity
import com.brareto.photosprite.template.ui.dlg.TemplateSelectRoleDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = LibApplication::class)
class TemplateCreateTest {
    @Before
    fun setUp() {
        TestServer.server
        TemplateTestSupport.providers()
    }

    private fun open(templateId: Int) = Robolectric.buildActivity(TemplateCreateActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), TemplateCreateActivity::class.java).putExtra("templateId", templateId)).setup().get()

    @Test
    fun create_submitsTemplateTask_andOpensPreview() {
        TemplateTestSupport.login()
        val activity = open(101)
        val binding = activity.binding<TemplateActivityCreateBinding>()
        idleUntil { binding.rvTemplates.adapter!!.itemCount == 3 }
        assertEquals("热门写真", binding.tvTitle.text.toString())
        val before = TemplateTestSupport.credits()

        binding.tvCreate.tap()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(TemplatePreviewActivity::class.java.name, next.component!!.className)
        assertEquals(before - 1, TemplateTestSupport.credits())
        val info = TemplateTestSupport.taskInfo(next.getLongExtra("taskId", 0))
        assertEquals(1001L, info.params!!.featureId)
        assertTrue(calls.any { it.first == "uploadMapMessage" && it.second[1] == "muban_use" })
        assertTrue(calls.any { it.first == "notifyTaskList" })
    }

    @Test
    fun create_vipChildForNonVip_opensVipPage() {
        TemplateTestSupport.login()
        val activity = open(102)
        val binding = activity.binding<TemplateActivityCreateBinding>()
        idleUntil { binding.rvTemplates.findViewHolderForAdapterPosition(1) != null }
        binding.rvTemplates.findViewHolderForAdapterPosition(1)!!.itemView.tap()
        val before = TemplateTestSupport.credits()
        binding.tvCreate.tap()
        idleUntil { calls.any { it.first == "toVipPage" } }
        assertEquals("模板制作", (calls.last { it.first == "toVipPage" }.second[0] as Bundle).getString("from"))
        assertEquals(before, TemplateTestSupport.credits())
    }

    @Test
    fun create_withoutRole_opensRoleDialog() {
        TemplateTestSupport.login(mirror = false)
        val activity = open(101)
        idleUntil()
        activity.binding<TemplateActivityCreateBinding>().tvCreate.tap()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("TemplateSelectRoleDialog") != null }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("TemplateSelectRoleDialog") is TemplateSelectRoleDialog)
    }

    @Test
    fun create_withoutCredits_toastsAndOpensVipPage() {
        TemplateTestSupport.login()
        repeat(TemplateTestSupport.credits()) { TemplateTestSupport.submitTemplateTask() }
        val activity = open(101)
        idleUntil()
        activity.binding<TemplateActivityCreateBinding>().tvCreate.tap()
        idleUntil { calls.any { it.first == "toVipPage" } }
        assertEquals("次数不足", ShadowToast.getTextOfLatestToast())
        assertTrue(shadowOf(activity).peekNextStartedActivity() == null)
    }

    @Test
    fun create_withoutTemplateId_closes() {
        val activity = Robolectric.buildActivity(TemplateCreateActivity::class.java).setup().get()
        assertEquals("模板id为空", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }
}


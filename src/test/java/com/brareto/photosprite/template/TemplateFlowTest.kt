package com.brareto.photosprite.template

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.kvstore.MirrorConfigCache
import com.brareto.architecture.base.LibApplication
import com.brareto.photosprite.TestServer
import com.brareto.photosprite.providers.template.TemplateProvider
import com.brareto.photosprite.template.TemplateTestSupport.binding
import com.brareto.photosprite.template.TemplateTestSupport.calls
import com.brareto.photosprite.template.TemplateTestSupport.idleUntil
import com.brareto.photosprite.template.TemplateTestSupport.tap
import com.brareto.photosprite.template.databinding.TemplateActivityCreateBinding
import com.brareto.photosprite.template.databinding.TemplateActivityPreviewBinding
import com.brareto.photosprite.template.databinding.TemplateDialogSelectRoleBinding
import com.brareto.photosprite.template.ui.aty.TemplateCreateActivity
import com.brareto.photosprite.template.ui.aty.TemplateDetailActivity
import com.brareto.photosprite.template.ui.aty.TemplatePreviewActivity
import com.brareto.photosprite.template.ui.dlg.TemplateSelectRoleDialog
import com.brareto.photosprite.template.vm.TemplatePreviewViewModel
import app.provider.ProviderManager
import androidx.databinding.DataBindingUtil
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = LibApplication::class)
class TemplateFlowTest {
    @Before
    fun setUp() {
        TestServer.server
        TemplateTestSupport.providers()
    }

    private fun createScreen() = Robolectric.buildActivity(TemplateCreateActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), TemplateCreateActivity::class.java).putExtra("templateId", 101)).setup().get()

    private fun roleDialog(activity: TemplateCreateActivity): TemplateDialogSelectRoleBinding {
        activity.binding<TemplateActivityCreateBinding>().rlChangeRole.tap()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("TemplateSelectRoleDialog") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("TemplateSelectRoleDialog") as TemplateSelectRoleDialog
        return DataBindingUtil.getBinding(dialog.requireView())!!
    }

    @Test
    fun roleDialog_preselectsCurrentMirror_arrowsMove_startStoresChoice() {
        TemplateTestSupport.login()
        TemplateTestSupport.addMirror()
        val mirrors = TemplateTestSupport.mirrors()
        MirrorConfigCache.currentModel = mirrors[1].id!!
        val role = roleDialog(createScreen())
        idleUntil { role.vpRole.adapter != null }
        assertEquals(2, role.vpRole.adapter!!.count)
        assertEquals(1, role.vpRole.currentItem)

        role.viewPreview.tap()
        assertEquals(0, role.vpRole.currentItem)
        role.tvCreate.tap()
        assertEquals(mirrors[0].id, MirrorConfigCache.currentModel)
    }

    @Test
    fun roleDialog_withoutMirrors_toastsAndAddRoleOpensMirrorCreate() {
        TemplateTestSupport.login(mirror = false)
        val role = roleDialog(createScreen())
        idleUntil { calls.any { it.first == "getMyMirrorList" } }
        assertEquals(View.GONE, role.rlRoleList.visibility)
        role.tvCreate.tap()
        assertEquals("暂无数字分身，请先制作数字分身", ShadowToast.getTextOfLatestToast())
        role.tvAddRole.tap()
        assertTrue(calls.any { it.first == "toCreatePage" })
    }

    @Test
    fun preview_pollsUntilImages_recreates_andOpensDetail() {
        TemplateTestSupport.login()
        val taskId = TemplateTestSupport.submitTemplateTask()
        val activity = Robolectric.buildActivity(TemplatePreviewActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), TemplatePreviewActivity::class.java).putExtra("taskId", taskId)).setup().get()
        val binding = activity.binding<TemplateActivityPreviewBinding>()
        // setFullScreenHeight gives the bar the whole screen (reported to the framework): the status bar here is 0 high
        binding.barHeightView.layoutParams.height = 0
        binding.barHeightView.requestLayout()
        val vm = ViewModelProvider(activity)[TemplatePreviewViewModel::class.java]
        idleUntil { vm.taskInfo.value != null }
        assertEquals(listOf("", "", "", ""), vm.images.toList())
        assertEquals("正在为您生成中，预计还剩20秒", binding.tvWaitTime.text.toString())

        idleUntil { binding.tvRecreate.visibility == View.VISIBLE }
        assertEquals(3, vm.images.size)
        assertTrue(vm.images.all { it.startsWith(TestServer.server.baseUrl()) })

        binding.tvRecreate.tap()
        idleUntil { vm.taskId != taskId }
        assertEquals(0, TemplateTestSupport.taskInfo(vm.taskId).params!!.change)
        assertTrue(calls.any { it.first == "uploadMapMessage" && (it.second[2] as Map<*, *>)["name"] == "再次生成" })

        idleUntil { binding.tvRecreate.visibility == View.VISIBLE && binding.rvUserImg.findViewHolderForAdapterPosition(2) != null }
        binding.rvUserImg.findViewHolderForAdapterPosition(2)!!.itemView.tap()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(TemplateDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(2, detail.getIntExtra("initIndex", -1))
    }

    @Test
    fun provider_opensCreatePage_andDetailReportsResult202() {
        TemplateTestSupport.login()
        val host = createScreen()
        val provider = ProviderManager[TemplateProvider::class.java]!!
        provider.toTemplateCreatePage(bundleOf("templateId" to 102))
        val create = shadowOf(host).nextStartedActivity
        assertEquals(TemplateCreateActivity::class.java.name, create.component!!.className)
        assertEquals(102, create.getIntExtra("templateId", 0))
        assertTrue(calls.any { it.first == "uploadMapMessage" && it.second[1] == "muban_click" })

        var returned: Boolean? = null
        host.lifecycleScope.launch { returned = provider.toTemplateDetailPage(TemplateTestSupport.finishedTask(), 0) }
        idleUntil { shadowOf(host).peekNextStartedActivity() != null }
        val detail = shadowOf(host).nextStartedActivity
        assertEquals(TemplateDetailActivity::class.java.name, detail.component!!.className)
        shadowOf(host).receiveResult(detail, 202, null)
        idleUntil { returned != null }
        assertEquals(true, returned)
        assertFalse(host.isFinishing)
    }
}

/*
 * Inflates three data-binding layouts from different modules, one through its generated static
 * inflate and two through DataBindingUtil with a layout id, and places them in one activity. It
 * then sets their variables and a view model and runs the main looper so the pending bindings
 * execute. Finally it checks the bound text, including an update pushed through a LiveData state
 * change.
 */
package com.brareto.photosprite.common

import android.os.Looper
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.brareto.photosprite.common.databinding.CommonLayoutTitlebarBinding
import com.brareto.photosprite.digitMirror.databinding.MirrorAtyTaskWaitingBinding
import com.brareto.photosprite.main.databinding.MainDialogConfirmBinding
import com.brareto.photosprite.mirror.vm.MirrorTaskViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Layouts inflate through the app's own mapper chain (androidx.databinding.DataBinderMapperImpl). */
@RunWith(RobolectricTestRunner::class)
class DataBindingTest {
    @Test
    fun bindingsShowTheirVariablesAndFollowLiveData() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val inflater = LayoutInflater.from(activity)
        val titleBar = CommonLayoutTitlebarBinding.inflate(inflater, null, false)
        val confirm = DataBindingUtil.inflate<MainDialogConfirmBinding>(inflater, com.brareto.photosprite.main.R.layout.main_dialog_confirm, null, false)
        val waiting = DataBindingUtil.inflate<MirrorAtyTaskWaitingBinding>(inflater, com.brareto.photosprite.digitMirror.R.layout.mirror_aty_task_waiting, null, false)
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleBar.root); addView(confirm.root); addView(waiting.root)
        })
        // getBinding on the root returns the same object, so the root is tagged with the binding
        // that inflated it.
        assertSame(titleBar, DataBindingUtil.getBinding(titleBar.root))
        val vm = MirrorTaskViewModel()
        // Without a lifecycle owner the bindings would not observe LiveData, and the state change
        // below would never reach tvTaskState.
        listOf(titleBar, confirm, waiting).forEach { it.lifecycleOwner = activity }
        titleBar.title = "我的数字分身"
        confirm.titleStr = "删除任务"
        waiting.vm = vm
        // Bindings apply on a later frame, so the looper is idled before any text is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("我的数字分身", titleBar.tvHeadTitle.text.toString())
        assertEquals("删除任务", confirm.tvTitle.text.toString())
        // This text comes from the view model's initial state, before any state is set.
        assertEquals("查询中", waiting.tvTaskState.text.toString())

        vm.stateLiveData.value = MirrorTaskViewModel.TaskState.Doing
        // The new value reaches the binding's observer, and this idle lets the rebind run before
        // the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("执行中", waiting.tvTaskState.text.toString())
    }
}

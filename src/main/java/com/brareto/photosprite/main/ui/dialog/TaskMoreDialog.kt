/*
 * Shows a full-width bottom sheet for one task taken from the fragment arguments, with buttons to
 * copy its id, close the sheet or delete the task. Deleting runs in the fragment's lifecycle
 * scope: it turns away a running task, waits for a DoubleDialog confirmation, then asks the
 * activity-scoped TaskManagerViewModel to delete the task and reports the result by toast. Create
 * it with newInstance so the task is in the arguments.
 */
package com.brareto.photosprite.main.ui.dialog

import android.view.Gravity
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.brareto.architecture.extens.parcelableArg
import com.brareto.architecture.extens.setSafeClick
import com.brareto.photosprite.common.ui.BaseDialogFragment
import com.brareto.photosprite.common.ui.dialog.DoubleDialog
import com.brareto.photosprite.common.ui.dialog.showAndWaitResult
import com.brareto.photosprite.main.R
import com.brareto.photosprite.main.databinding.MainDlgTaskMoreBinding
import com.brareto.photosprite.main.vm.TaskManagerViewModel
import com.brareto.photosprite.providers.TaskInfoBean
import com.brareto.utils_standard.util.ClipboardUtils
import com.brareto.utils_standard.util.ToastUtils

private const val KEY_TASK = "task"

class TaskMoreDialog : BaseDialogFragment<MainDlgTaskMoreBinding>() {

    /**
     * Scoped to the hosting activity, so the delete goes through the same view model instance the
     * activity holds.
     */
    private val viewModel: TaskManagerViewModel by activityViewModels()
    private val task: TaskInfoBean? by parcelableArg()
    /**
     * Invoked only after a successful delete, just before the sheet dismisses itself; by default
     * it does nothing.
     */
    var deleteCallback: () -> Unit = {}

    companion object {

        fun newInstance(taskInfoBean: TaskInfoBean): TaskMoreDialog {
            return TaskMoreDialog().apply {
                arguments = bundleOf(KEY_TASK to taskInfoBean)
            }
        }
    }

    override fun initView() {
        binding.btnCopy.setSafeClick {
            task?.let {
                ClipboardUtils.copy("${it.taskId}")
                ToastUtils.showShort("已经复制到剪切板")
            }
        }
        binding.btnCancel.setSafeClick {
            dismiss()
        }
        binding.btnDelete.setSafeClick {
            // A task that is still running is turned away here, before any confirmation dialog is
            // shown.
            if (task?.isDoing() == true) {
                ToastUtils.showShort("无法删除正在执行中的任务")
                return@setSafeClick
            }
            lifecycleScope.launchWhenCreated {
                val taskId = task?.taskId ?: return@launchWhenCreated
                val dialog = DoubleDialog.newInstance("提示", "确认删除任务？", "删除", "取消")
                // A null result ends the coroutine without deleting anything; false skips the
                // delete, and only true goes on to deleteTask.
                val isConfirmed = dialog.showAndWaitResult(childFragmentManager) ?: return@launchWhenCreated
                if (isConfirmed) {
                    val result = viewModel.deleteTask(taskId)
                    // The first value of the pair tells whether the delete succeeded; on failure
                    // the second value is added to the toast text.
                    if (result.first) {
                        deleteCallback.invoke()
                        ToastUtils.showShort("删除成功")
                        dismiss()
                    } else {
                        ToastUtils.showShort("删除失败:${result.second}")
                    }
                }
            }
        }
    }

    override fun adjustSize(size: IntArray) {
        super.adjustSize(size)
        size[0] = ViewGroup.LayoutParams.MATCH_PARENT
        size[1] = ViewGroup.LayoutParams.WRAP_CONTENT
        // The third slot holds the gravity, which keeps the full-width sheet at the bottom of the
        // screen.
        size[2] = Gravity.BOTTOM
    }

    override fun hideLoading() {
        binding.bean = task
    }

    override fun getLayoutId(): Int {
        return R.layout.main_dlg_task_more
    }

    override fun getThemeStyle(): Int {
        return com.brareto.photosprite.common.R.style.MSDialogStyle_bottomSheet
    }

    override fun initData() {}
}

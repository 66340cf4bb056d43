package com.brareto.photosprite.main.ui.dialog

import android.view.ViewGroup
import com.brareto.architecture.extens.dp
import com.brareto.architecture.extens.setSafeClick
import com.brareto.photosprite.common.ui.BaseDialogFragment
import com.brareto.photosprite.main.R
import com.brareto.photosprite.main.databinding.MainDialogConfirmBinding

class ConfirmDialog : BaseDialogFragment<MainDialogConfirmBinding>() {

    /**
     * Set every lateinit string through its setter before the dialog is shown. A dialog the system
     * recreates (rotation, process restore) has none of them and dismisses itself in initView.
     */
    private lateinit var title: String
    private lateinit var content: String
    private lateinit var leftStr: String
    private lateinit var rightStr: String
    private var leftClick: (() -> Unit)? = null
    private var rightClick: (() -> Unit)? = null

    fun setLeftClick(text: String, call: () -> Unit) {
        leftStr = text
        // The caller's action runs first, then the dialog dismisses itself, so callers need not
        // dismiss.
        this.leftClick = {
            call.invoke()
            dismissAllowingStateLoss()
        }
    }

    fun setRightClick(text: String, call: () -> Unit) {
        rightStr = text
        this.rightClick = {
            call.invoke()
            dismissAllowingStateLoss()
        }
    }

    override fun initView() {
        // Recreated by the system, the dialog lost its strings and clicks, so it closes itself.
        if (!::title.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        binding.titleStr = title
        binding.contentStr = content
        binding.leftBtnStr = leftStr
        binding.rightBtnStr = rightStr
        // If a button's click was never set, tapping it does nothing and the dialog stays open.
        binding.tvLeftBtn.setSafeClick {
            leftClick?.invoke()
        }
        binding.tvRightBtn.setSafeClick {
            rightClick?.invoke()
        }
    }

    override fun adjustSize(size: IntArray) {
        // Fixed width of 270dp; the height follows the content.
        size[0] = 270.dp
        size[1] = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getLayoutId(): Int = R.layout.main_dialog_confirm

    override fun hideLoading() {
    }

    fun setContent(content: String) {
        this.content = content
    }

    fun setTitle(title: String) {
        this.title = title
    }

    override fun initData() {}
}

/*
 * Shows a two-button confirmation dialog whose title, body and button labels come from the
 * fragment arguments that newInstance writes. Either button notifies the optional listener,
 * resumes the continuation (true for tvOk, false for tvEnd) and dismisses. A suspending caller
 * sets the continuation before any click. onDestroy then resumes it with an exception so a waiting
 * caller cannot hang.
 */
package com.brareto.photosprite.common.ui.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.brareto.architecture.extens.dp
import com.brareto.architecture.extens.setSafeClick
import com.brareto.architecture.extens.stringArg
import com.brareto.photosprite.common.R
import com.brareto.photosprite.common.databinding.CommonDialogDoubleBinding
import com.brareto.photosprite.common.ui.BaseDialogFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class DoubleDialog: BaseDialogFragment<CommonDialogDoubleBinding>() {
    companion object {
        fun newInstance(title: String, content: String, ok: String, cancel: String): DoubleDialog {
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("content", content)
            bundle.putString("ok", ok)
            // Stored under "no", the key the `no` delegate below reads by its property name, not
            // under the parameter name "cancel".
            bundle.putString("no", cancel)
            val doubleDialog = DoubleDialog()
            doubleDialog.arguments = bundle
            return doubleDialog
        }
    }

    interface ResultListener {
        fun onConfirm()

        fun cancel()
    }

    // The property names are the argument keys
    private val title by stringArg()
    private val content by stringArg()
    private val ok by stringArg()
    private val no by stringArg()

    private var listener: ResultListener? = null
    override fun getLayoutId(): Int = R.layout.common_dialog_double

    override fun initData() {
        binding.tvOk.setSafeClick {
            listener?.onConfirm()
            // A click resumes here first, so the later resume in onDestroy is the one that throws
            // and is swallowed.
            continuation?.resume(true)
            dismiss()
        }
        binding.tvEnd.setSafeClick {
            listener?.cancel()
            continuation?.resume(false)
            dismiss()
        }
        binding.tvTitle.text = title
        binding.tvDesc.text = content
        binding.tvEnd.text = no
        binding.tvOk.text = ok
        // A null or empty argument hides its view; for example, passing "" as cancel leaves only
        // the tvOk button visible.
        if (TextUtils.isEmpty(title)) binding.tvTitle.visibility = View.GONE
        if (TextUtils.isEmpty(content)) binding.tvDesc.visibility = View.GONE
        if (TextUtils.isEmpty(no)) binding.tvEnd.visibility = View.GONE
        if (TextUtils.isEmpty(ok)) binding.tvOk.visibility = View.GONE
    }

    override fun initView() {
    }

    override fun adjustSize(size: IntArray) {
        // The window has no parent to keep the layout root's width, so it is set here.
        size[0] = 283.dp
    }

    /**
     * Stays null unless a caller assigns it, in which case every resume below is skipped.
     */
    var continuation: Continuation<Boolean>? = null

    override fun onDestroy() {
        super.onDestroy()
        // runCatching absorbs the exception that a second resume throws, and also the no-op case
        // where no continuation was set.
        runCatching { continuation?.resumeWithException(IllegalStateException()) }
    }
}

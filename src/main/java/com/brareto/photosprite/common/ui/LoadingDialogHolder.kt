/*
 * Builds one Dialog in init from common_layout_progress with a transparent window and keeps it
 * until the owner reaches ON_DESTROY. At that point it cancels the dialog, drops it and
 * unregisters its observer. showWithMessage sets cancelability and text, shows the dialog if it is
 * hidden and restarts the spin on the image. dismiss stops the spin and hides the dialog. After
 * destroy, the dialog is null and both methods return at once.
 */
package com.brareto.photosprite.common.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.brareto.photosprite.common.R
import com.brareto.utils_standard.util.ResourceUtils

class LoadingDialogHolder(context: Context, lifecycleOwner: LifecycleOwner) {

    private var dialog: Dialog? = null
    private var gifView: ImageView? = null

    init {
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(
                source: LifecycleOwner,
                event: Lifecycle.Event,
            ) {
                when (event) {
                    Lifecycle.Event.ON_DESTROY -> {
                        this@LoadingDialogHolder.dialog?.cancel()
                        // Clearing the field turns later show and dismiss calls into no-ops.
                        this@LoadingDialogHolder.dialog = null
                        source.lifecycle.removeObserver(this)
                    }

                    else -> {}
                }
            }
        })
        initView(context)
    }

    private fun initView(context: Context) {
        // The view is inflated with no parent, so the dialog window supplies its layout params
        // when it is set as content.
        val view = LinearLayout.inflate(context, R.layout.common_layout_progress, null)
        val textView = view.findViewById<TextView>(R.id.tv_content)
        gifView = view.findViewById<ImageView>(R.id.iv_gif)
        // This is the default text, which showWithMessage also restores when given an empty
        // message.
        textView.text = ResourceUtils.getString(R.string.common_loading)

        dialog = Dialog(context)
        dialog!!.setContentView(view)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
    }

    fun dismiss() {
        if (dialog == null) {
            return
        }
        // The lock is on the class object, so every holder instance shares it.
        synchronized(LoadingDialogHolder::class.java) {
            // A dialog that is not showing is skipped, so repeated dismiss calls do nothing.
            if (dialog!!.isShowing) {
                gifView?.clearAnimation()
                dialog!!.dismiss()
            }
        }
    }

    fun showWithMessage(cancelable: Boolean, message: String) {
        val loadingDialog = dialog ?: return

        loadingDialog.setCancelable(cancelable)
        // The text view is looked up through the dialog on every call rather than kept in a field.
        val textView = loadingDialog.findViewById<TextView>(R.id.tv_content)
        textView?.text =
            if (TextUtils.isEmpty(message)) ResourceUtils.getString(R.string.common_loading) else message
        // Calling again while the dialog is showing only changes the text and restarts the
        // rotation from 0 degrees.
        if (!loadingDialog.isShowing) {
            loadingDialog.show()
        }
        // Rotates around the view's centre, one full turn every 3000 ms at a steady speed, without
        // end.
        val animation: RotateAnimation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        animation.interpolator = LinearInterpolator()
        animation.duration = 3000
        animation.repeatCount = Animation.INFINITE

        // Starting a new animation replaces any rotation already set on the view.
        gifView?.startAnimation(animation)
    }

    fun show(cancelable: Boolean) {
        // The empty message makes showWithMessage fall back to the default loading text.
        showWithMessage(cancelable, "")
    }
}

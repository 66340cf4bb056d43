package com.brareto.utils_standard.util

import android.os.Handler
import android.os.Looper
import android.widget.Toast

object ToastUtils {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Shows a short toast; callable from any thread (it is posted to the main thread). A null text
     * shows nothing.
     */
    fun showShort(text: CharSequence?) = showToast(text, Toast.LENGTH_SHORT)

    fun showLong(text: CharSequence?) = showToast(text, Toast.LENGTH_LONG)

    private fun showToast(text: CharSequence?, duration: Int) {
        text ?: return
        val show = Runnable { Toast.makeText(AppUtils.getApp(), text, duration).show() }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run()
        } else {
            mainHandler.post(show)
        }
    }
}

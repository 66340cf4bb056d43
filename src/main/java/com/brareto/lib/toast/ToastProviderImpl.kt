/*
 * Shows toasts through ToastUtils, choosing the short or long variant from the Toast duration
 * constant.
 */
package com.brareto.lib.toast

import android.widget.Toast
import com.brareto.photosprite.providers.toast.ToastProvider
import com.brareto.utils_standard.util.ToastUtils

class ToastProviderImpl : ToastProvider {

    override fun toast(msg: CharSequence, duration: Int) {
        // Any duration other than LENGTH_SHORT or LENGTH_LONG shows nothing.
        when (duration) {
            Toast.LENGTH_SHORT -> {
                ToastUtils.showShort(msg)
            }
            Toast.LENGTH_LONG -> {
                ToastUtils.showLong(msg)
            }
        }
    }

    override fun dToast(msg: CharSequence, duration: Int) {
        // 调试提示不做处理
    }
}

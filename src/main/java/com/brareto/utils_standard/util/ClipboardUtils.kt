package com.brareto.utils_standard.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object ClipboardUtils {

    /**
     * Puts the text on the system clipboard as plain text.
     */
    fun copy(text: CharSequence) {
        val app = AppUtils.getApp()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(app.packageName, text))
    }
}

package com.brareto.utils_standard.util

import androidx.annotation.StringRes

object ResourceUtils {

    /**
     * A string resource, read through the application context.
     */
    fun getString(@StringRes id: Int): String = AppUtils.getApp().getString(id)

    /**
     * True for null or "".
     */
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
}

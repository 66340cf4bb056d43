package com.brareto.utils_standard.util

import android.util.Patterns

object RegexUtils {

    /**
     * Whether the whole input is an email address; null or empty is not.
     */
    fun isEmail(input: CharSequence?): Boolean =
        !input.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(input).matches()
}

package com.brareto.utils_standard.util

import androidx.annotation.StringRes

object StringUtils {

    fun getString(@StringRes id: Int): String = ResourceUtils.getString(id)
}

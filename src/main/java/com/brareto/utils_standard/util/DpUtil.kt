package com.brareto.utils_standard.util

object DpUtil {

    /**
     * dp to pixels at the screen's density, rounded to the nearest pixel.
     */
    fun dp2px(dp: Float): Int =
        (dp * AppUtils.getApp().resources.displayMetrics.density + 0.5f).toInt()
}

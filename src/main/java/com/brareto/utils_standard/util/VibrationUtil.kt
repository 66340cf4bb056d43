/*
 * Vibrates the device once for the given time: Android 8.0 and up get a one-shot VibrationEffect
 * at the default amplitude, and older versions get the plain millisecond call.
 */
package com.brareto.utils_standard.util

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

object VibrationUtil {

    /**
     * Vibrates once for the given milliseconds. Needs the VIBRATE permission.
     */
    fun vibrate(millis: Long) {
        val vibrator = AppUtils.getApp().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(millis)
        }
    }
}

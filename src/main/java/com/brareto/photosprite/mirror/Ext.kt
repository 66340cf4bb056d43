/*
 * Holds view and list extension helpers for the mirror feature: counting photos while ignoring a
 * trailing add cell, and shaking a view. The shake runs in a new MainScope coroutine. That
 * coroutine optionally starts a 400 ms vibration, then starts 20 short random-offset animations
 * one after another, with a delay after each start.
 */
package com.brareto.photosprite.mirror

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.databinding.ObservableArrayList
import com.brareto.photosprite.mirror.bean.PhotoBean
import com.brareto.utils_standard.util.VibrationUtil
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A trailing item with ext == 1 (the add cell) is not counted; for example, 4 items with that last item give 3,
 * and an empty list gives 0.
 */
fun ObservableArrayList<PhotoBean>.countRealPhotos(): Int {
    val last = lastOrNull() ?: return 0
    return if (last.ext == 1) size - 1 else size
}

fun View.shakeAnimation(vibrate: Boolean) {


    // Each call starts its own coroutine on the main dispatcher, so overlapping calls run their
    // loops side by side on the same view.
    MainScope().launch {
        //震动强度
        val amplitude = 10
        //震动时长
        val duration = 20L
        //手机振动时长
        val pauseTime = 400L
        //震动次数
        val times = 20

        if(vibrate){
            VibrationUtil.vibrate(pauseTime)
        }


        repeat(times) {
            val animatorSet = AnimatorSet()
            val animatorX = ObjectAnimator.ofFloat(
                this@shakeAnimation,
                View.TRANSLATION_X,
                kotlin.random.Random.nextFloat() * amplitude * 2 - amplitude
            )
            val animatorY = ObjectAnimator.ofFloat(
                this@shakeAnimation,
                View.TRANSLATION_Y,
                kotlin.random.Random.nextFloat() * amplitude * 2 - amplitude
            )
            animatorX.duration = duration
            animatorY.duration = duration
            // One reversed repeat moves the view out and back to where it started. Each cycle
            // takes 2 × 20 = 40 ms, while the loop waits only 20 ms, so the next set overlaps this
            // one.
            animatorX.repeatCount = 1
            animatorY.repeatCount = 1
            animatorX.repeatMode = ValueAnimator.REVERSE
            animatorY.repeatMode = ValueAnimator.REVERSE
            animatorX.interpolator = AccelerateDecelerateInterpolator()
            animatorY.interpolator = AccelerateDecelerateInterpolator()
            animatorSet.playTogether(animatorX, animatorY)
            animatorSet.start()
            delay(duration)
        }
    }
}

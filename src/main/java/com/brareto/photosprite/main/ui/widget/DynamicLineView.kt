/*
 * Draws four small white rounded bars that rise and fall. Attaching to a window moves the view's
 * own lifecycle to STARTED and starts a loop in its lifecycle scope. Each pass steps the bar
 * heights on a background dispatcher, posts a redraw and waits 32 ms, and onDraw paints the
 * current heights. Detaching cancels the loop and moves the lifecycle to STOPPED.
 */
package com.brareto.photosprite.main.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 4 个动态下拉的线条，白色，圆角
 *
 */
class DynamicLineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?=null, defStyleAttr: Int=0
) : View(context, attrs, defStyleAttr), LifecycleOwner {
    private val paint = Paint()
    /**
     * These are the current bar heights in pixels, one per bar. Each starts at a random value from
     * 10 to 29, because the upper bound of nextInt is exclusive.
     */
    private val mDataList = intArrayOf(Random.nextInt(10, 30), Random.nextInt(10, 30), Random.nextInt(10, 30), Random.nextInt(10, 30))
    private val mDirectList = booleanArrayOf(true, true, true, true) // true 向上调整，false 向下调整

    init {
        paint.isAntiAlias = true
        paint.strokeWidth = 3f
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#ffffff")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        // Each attach starts one loop and detach cancels it, so a later attach starts a new one
        // instead of adding to the old.
        animationJob = lifecycleScope.launchWhenStarted {
            while (true) { // 每隔32ms重新计算数据并刷新界面
                startAnimation()
            }
        }
    }

    private var animationJob: Job? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animationJob?.cancel()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    private val lifecycleRegistry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = lifecycleRegistry

    /**
     * 重新计算数据，将计算好的数据通过[postInvalidate]在主线程刷新到界面
     */
    private suspend fun startAnimation() = withContext(Dispatchers.Default) {
        // 测量的函数是在主线程同步执行，此处有一个相对耗费时间的计算，防止阻塞主线程
        for (i in 0..3) {
            // Heights move 2 px per frame and turn at the bounds. An even start stays within 10 to
            // 30 and an odd one within 9 to 31. For example, 28 going up becomes 30 and flips, and
            // the next frame draws 28.
            if (mDirectList[i]) { // 向上
                mDataList[i]+=2
                if(mDataList[i]>=30) mDirectList[i]=false
            } else {
                mDataList[i]-=2
                if(mDataList[i]<=10) mDirectList[i]=true
            }
        }
        // This runs on a background thread, so the redraw is posted to the main thread.
        postInvalidate()
        // 休眠32毫秒
        delay(32L)
    }

    /**
     * 将实时计算的数据绘制在界面
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width
        val h = height
        // The bars are 3 px wide and sit 13 px apart, so together they span 39 + 3 = 42 px, and
        // this left edge centres the group. For a width of 100 it is 29, and the bars cover 29 to
        // 71.
        val measureHX = (w - 42) / 2 // 中间X
        for (i in 0..3) {
            // Each bar stands on the bottom edge, with its top at the view height minus its
            // current value.
            canvas.drawRoundRect(measureHX + i * 13f, h * 1f - mDataList[i], measureHX + i * 13f + 3, h * 1.0f, 1f, 1f, paint)
        }
    }
}

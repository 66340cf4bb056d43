package com.brareto.photosprite.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.FrameLayout

/**
 * Holds a view (e.g. a picture) that can be pinched to zoom (1x to 5x) and dragged while zoomed.
 * A double tap resets it; a single tap calls the listener set by [setOnSingleTap].
 */
class ScaleGroupView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var scale = 1f
    private var onSingleTap: (() -> Unit)? = null

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            scale = (scale * detector.scaleFactor).coerceIn(1f, 5f)
            applyTransform(0f, 0f)
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            onSingleTap?.invoke()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            scale = 1f
            applyTransform(0f, 0f)
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
            if (scale <= 1f) return false
            applyTransform(-dx, -dy)
            return true
        }
    })

    fun setOnSingleTap(listener: () -> Unit) {
        onSingleTap = listener
    }

    /** Scales every child and moves it by (dx, dy), keeping it within the zoomed bounds. */
    private fun applyTransform(dx: Float, dy: Float) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val maxX = child.width * (scale - 1) / 2
            val maxY = child.height * (scale - 1) / 2
            child.scaleX = scale
            child.scaleY = scale
            child.translationX = (child.translationX + dx).coerceIn(-maxX, maxX)
            child.translationY = (child.translationY + dy).coerceIn(-maxY, maxY)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        return true
    }
}

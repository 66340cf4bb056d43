/*
 * Decides on each move whether the parent may intercept. It blocks interception at touch down and
 * keeps it blocked while the finger has moved further sideways than up or down from the down
 * point. It releases interception when the finger lifts.
 */
package com.brareto.photosprite.main.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * FrameLayout 和 ViewPager2 左右滑动带来的手势。
 *
 */
class NestFrameLayout @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?=null, defStyleAttr: Int=0): FrameLayout(context, attributeSet, defStyleAttr) {
    private var downX = 0f
    private var downY = 0f

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val moveX = event.x
                val moveY = event.y
                val dX = Math.abs(moveX - downX)
                val dY = Math.abs(moveY - downY)
                // Distances are measured from the down point, not from the previous move. A touch
                // down at (100,100) now at (130,110) gives 30 > 10, so the parent stays blocked.
                // Equal distances count as vertical.
                if (dX > dY) { // 左右滑动，不允许父布局拦截
                    parent.requestDisallowInterceptTouchEvent(true)
                } else { // 上下滑动，允许父布局拦截
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(event)
    }
}

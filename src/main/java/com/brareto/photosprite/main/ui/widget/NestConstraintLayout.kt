/*
 * Blocks its parent from intercepting touches from the moment a finger goes down until it lifts,
 * and passes every event on to ConstraintLayout as usual.
 */
package com.brareto.photosprite.main.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * ConstraintLayout 和 ViewPager2 左右滑动带来的手势。
 *
 */
class NestConstraintLayout @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?=null, defStyleAttr: Int=0): ConstraintLayout(context, attributeSet, defStyleAttr) {
    private var downX = 0f
    private var downY = 0f

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                // No move handling follows, so a vertical drag is also kept from the parent for
                // the whole gesture.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(event)
    }
}

/*
 * Lets its parent intercept only while the drag from the down point leans across this list's own
 * scroll axis, and blocks it otherwise. Interception is blocked at touch down and released again
 * when the finger lifts.
 */
package com.brareto.photosprite.main.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * recyclerView 和 ViewPager2 的事件冲突。
 *
 */
class NestRecyclerView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?=null, defStyleAttr: Int=0): RecyclerView(context, attributeSet, defStyleAttr) {
    /**
     * ACTION_DOWN 的X和Y
     */
    private var downX = 0f
    private var downY = 0f

    /**
     * A value of -1 means the orientation has not been read yet. It is fetched from the layout
     * manager on the first touch down and kept for all later gestures.
     */
    private var orientation = -1

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (orientation==-1) { // 当前未赋值，只在第一次赋值
                    orientation = (layoutManager as LinearLayoutManager).orientation
                }
                downX = event.x
                downY = event.y
                //先将父View不允许拦截事件，目的是让子View处理点击事件
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                //此处获取的x y 和 ACTION_DOWN得到的不一样，所以通过两次之间滑动的距离，判断滑动方向
                val moveX = event.x
                val moveY = event.y
                //获取两次之间的距离，然后进行计算
                val dX = Math.abs(moveX - downX)
                val dY = Math.abs(moveY - downY)
                // For a vertical list, dY 40 and dX 5 keep the parent blocked, while dX 40 and dY
                // 5 let it take the sideways swipe. A tie goes to the parent.
                if (if (orientation==LinearLayoutManager.HORIZONTAL) dX>dY else dY>dX) {
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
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

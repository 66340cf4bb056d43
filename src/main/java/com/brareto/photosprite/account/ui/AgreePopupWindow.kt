/*
 * Builds a popup from an inflated layout and can shake that layout sideways to draw the user's
 * eye. The init block sets the popup's size, focus and animation style. startShakeAnimation
 * targets the same view that init stored, so it is only valid on a constructed popup.
 */
package com.brareto.photosprite.account.ui

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.brareto.photosprite.account.R

class AgreePopupWindow(private var context: Context) : PopupWindow() {
    /**
     * Kept so startShakeAnimation has a target; init always assigns it, so the !! below holds
     * after construction.
     */
    private var contentView: View?
    init {
        // 初始化弹框内容
        contentView = LayoutInflater.from(context).inflate(R.layout.account_pop_agree, null)
        // 设置弹框内容
        setContentView(contentView)
        // 设置弹框宽度和高度
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 不获取焦点，外部触摸不消失
        isFocusable = false
        isOutsideTouchable = false
        // 设置动画
        animationStyle = R.style.account_PopAnimation
    }

    /**
     * Keyframe fractions are shares of the 500 ms run, in pixels along X: 0.26 means about 130 ms
     * in at +2. The view swings between -2 and +2 roughly every 80 ms and both ends are 0, so it
     * comes back to rest.
     */
    fun createShakeAnimator(target: View): ObjectAnimator {
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            target,
            PropertyValuesHolder.ofKeyframe(
                View.TRANSLATION_X,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(0.1f, -2f),
                Keyframe.ofFloat(0.26f, 2f),
                Keyframe.ofFloat(0.42f, -2f),
                Keyframe.ofFloat(0.58f, 2f),
                Keyframe.ofFloat(0.74f, -2f),
                Keyframe.ofFloat(0.90f, 2f),
                Keyframe.ofFloat(1f, 0f)
            )
        )
        animator.setDuration(500)
        return animator
    }

    fun startShakeAnimation() {
        // A new animator is built on each call and not kept, so calling again while one runs
        // starts a second animation on the same view.
        createShakeAnimator(contentView!!).start()
    }
}

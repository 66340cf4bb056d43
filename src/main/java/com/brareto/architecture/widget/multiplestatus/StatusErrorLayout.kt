/*
 * ConstraintLayout for an error-status view with a hint text, an image and a clickable view. Each
 * target comes from an id attribute in onFinishInflate. Any missing one is found by a depth-first
 * search on first use, and setOnClickListener attaches the given lambda to the clickable view.
 */
package com.brareto.architecture.widget.multiplestatus

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.brareto.architecture.R

class StatusErrorLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var hintViewId = -1
    private var drawableViewId = -1
    /**
     * The clickable view may be of any type. The hint and drawable ids must name a TextView and an
     * ImageView.
     */
    private var clickableViewId = -1

    private var hintView: TextView? = null
    private var drawableView: ImageView? = null

    init {
        context.obtainStyledAttributes(attrs, R.styleable.ViewGroup, defStyleAttr, 0).let { a ->
            hintViewId = a.getResourceId(R.styleable.ViewGroup_status_hintViewId, -1)
            drawableViewId = a.getResourceId(R.styleable.ViewGroup_status_drawableViewId, -1)
            clickableViewId = a.getResourceId(R.styleable.ViewGroup_status_clickableViewId, -1)
            a.recycle()
        }
    }

    private var viewsScanned = false
    /** 递归方式查找内部 TextView 以及 ImageView */
    private fun findChildViews(parent: ViewGroup) {
        if (viewsScanned) return
        for (child in parent.children) {
            // Stops once hint, drawable and clickable view are all found.
            if (hintView != null && drawableView != null && clickableView != null) return
            when {
                // Branches are tried in order, and Button extends TextView, so the first Button
                // fills the hint while it is unset. In a tree with only a Button and an ImageView,
                // the Button becomes the hint and the clickable view falls back to the last direct
                // child.
                hintView == null && child is TextView -> hintView = child
                drawableView == null && child is ImageView -> drawableView = child
                clickableView == null && child is Button -> clickableView = child
                child is ViewGroup -> findChildViews(child)
            }
        }
        // 没有找到按钮时取最后一个子 View 作为可点击 View (only once the whole tree was searched)
        if (clickableView == null && parent === this) clickableView = children.lastOrNull()
        // Only the top-level call marks the scan done, so a search that found nothing is not
        // repeated.
        if (parent === this) viewsScanned = true
    }

    private var clickableView: View? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        hintView = findViewById(hintViewId)
        drawableView = findViewById(drawableViewId)
        clickableView = findViewById(clickableViewId)
    }

    open fun setDrawable(drawable: Drawable?) {
        if (drawableView == null) findChildViews(this)
        drawableView?.setImageDrawable(drawable)
    }

    open fun setHint(hint: CharSequence?) {
        if (hintView == null) findChildViews(this)
        hintView?.text = hint
    }

    /**
     * This is an overload, not View.setOnClickListener. The lambda runs with the clicked view as
     * receiver, and a null listener changes nothing.
     */
    open fun setOnClickListener(listener: (View.() -> Unit)?){
        if (clickableView == null) findChildViews(this)
        if (listener != null) {
            clickableView?.setOnClickListener { listener(it) }
        }
    }
}

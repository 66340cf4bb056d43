/*
 * ConstraintLayout for an empty-status view that shows a hint text and an image. The target views
 * come from id attributes in onFinishInflate. When one is missing, the first setter that needs it
 * searches the tree, depth first.
 */
package com.brareto.architecture.widget.multiplestatus

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.brareto.architecture.R

class StatusEmptyLayout@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :ConstraintLayout(context, attrs, defStyleAttr){
    private var hintViewId = -1
    private var drawableViewId = -1

    private var hintView: TextView? = null
    private var drawableView: ImageView? = null
    private var viewsScanned = false

    init {
        context.obtainStyledAttributes(attrs, R.styleable.ViewGroup, defStyleAttr, 0).let { a ->
            hintViewId = a.getResourceId(R.styleable.ViewGroup_status_hintViewId, -1)
            drawableViewId = a.getResourceId(R.styleable.ViewGroup_status_drawableViewId, -1)
            a.recycle()
        }
    }

    /** 递归方式查找内部 TextView 以及 ImageView */
    private fun findChildViews(parent: ViewGroup) {
        // viewsScanned is set only by the top-level call, so a scan that found nothing is not
        // repeated.
        if (viewsScanned) return
        for (child in parent.children) {
            if (hintView != null && drawableView != null) return
            when {
                // Any TextView subclass qualifies, so the first Button or EditText in tree order
                // can become the hint.
                hintView == null && child is TextView -> hintView = child
                drawableView == null && child is ImageView -> drawableView = child
                child is ViewGroup -> findChildViews(child)
            }
        }
        if (parent === this) viewsScanned = true
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // findViewById returns null for -1. An id that names a view of another type fails the cast
        // here.
        hintView = findViewById(hintViewId)
        drawableView = findViewById(drawableViewId)
    }
    open fun setDrawable(drawable: Drawable?) {
        if (drawableView == null) findChildViews(this)
        drawableView?.setImageDrawable(drawable)
    }

    open fun setHint(hint: CharSequence?) {
        if (hintView == null) findChildViews(this)
        hintView?.text = hint
    }
}

/*
 * A FrameLayout that shows one registered view per status and hides the rest. Views come from
 * child ids or the last child after inflation, from setViews or setContentView, or are inflated on
 * first use from layout resources named in XML. Setting status hides the old status view and shows
 * the new one, inflating either if needed.
 */
package com.brareto.architecture.widget.multiplestatus

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.brareto.architecture.R
import com.brareto.architecture.widget.multiplestatus.IMultipleStatusView.Status

class MultipleStatusLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val views = HashMap<Status, View>()
    /**
     * Layout resources per status, inflated lazily by inflateStatusView. Content has no entry, so
     * its view must be supplied.
     */
    private val viewResIds = HashMap<Status, Int>()
    /**
     * Child view ids per status, resolved in onFinishInflate; -1 means none.
     */
    private val viewIds = HashMap<Status, Int>()

    private var currentStatus = Status.Init
    open var status: Status
        get() = currentStatus
        set(value) {
            if (currentStatus == value) return
            val previousStatusView: View? = getStatusView(currentStatus)
            previousStatusView?.let { it.visibility = View.GONE }
            // Order matters: getStatusView may inflate through setViews, which marks the new view
            // GONE because currentStatus is still the old value. This line then makes it visible.
            getStatusView(value)?.visibility = View.VISIBLE
            currentStatus = value
        }

    /**
     * getResourceId returns the given default when an attribute is missing. The companion defaults
     * are -1, which inflateStatusView rejects, so without attributes nothing is inflated lazily.
     */
    init {
        context.obtainStyledAttributes(
            attrs, R.styleable.MultipleStatusLayout, defStyleAttr, 0
        ).let { a ->
            viewResIds[Status.Empty] =
                a.getResourceId(R.styleable.MultipleStatusLayout_status_emptyView, defaultEmptyViewId)
            viewResIds[Status.Error] =
                a.getResourceId(R.styleable.MultipleStatusLayout_status_errorView, defaultErrorViewId)
            viewResIds[Status.Loading] =
                a.getResourceId(R.styleable.MultipleStatusLayout_status_loadingView, defaultLoadingViewId)
            viewResIds[Status.Init] =
                a.getResourceId(R.styleable.MultipleStatusLayout_status_initView, defaultInitViewId)
            viewIds[Status.Empty] = a.getResourceId(R.styleable.MultipleStatusLayout_status_emptyViewId, -1)
            viewIds[Status.Error] = a.getResourceId(R.styleable.MultipleStatusLayout_status_errorViewId, -1)
            viewIds[Status.Loading] = a.getResourceId(R.styleable.MultipleStatusLayout_status_loadingViewId, -1)
            viewIds[Status.Init] = a.getResourceId(R.styleable.MultipleStatusLayout_status_initViewId, -1)
            viewIds[Status.Content] = a.getResourceId(R.styleable.MultipleStatusLayout_status_contentViewId, -1)
            a.recycle()
        }
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Visibility follows the current status at registration, and a view held by another parent is
     * moved here. A second view for the same status replaces the map entry, but the first one
     * stays a child.
     */
    open fun setViews(status: Status, view: View) {
        views[status] = view
        view.visibility = if (status == this.status) View.VISIBLE else View.GONE
        if (view.parent != this) {
            (view.parent as? ViewGroup)?.removeView(view)
            addView(view)
        }
    }

    fun setViews(status: Status, resId: Int) {
        // Inflated without a parent, so the root's layout_ attributes are dropped and addView
        // gives it FrameLayout defaults that fill the parent. inflateStatusView keeps them by
        // inflating against this layout.
        val view = LayoutInflater.from(context).inflate(resId, null, false)
        setViews(status, view)
    }
    open fun getStatusView(status: Status): View? {
        return views[status] ?: inflateStatusView(status)
    }

    private fun inflateStatusView(status: Status): View? {
        // Only positive ids are inflated; attachToRoot is false because setViews adds the view
        // itself.
        return viewResIds[status]?.takeIf { resId -> resId > 0 }?.let { id ->
            inflater.inflate(id, this, false)
        }?.apply {
            setViews(status, this)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        for (status in viewIds.keys) {
            var view = viewIds[status]?.takeIf { id -> id != -1 }?.let { id -> findViewById<View>(id) }
            // Content with no id, or an id that is not found, falls back to the last child, so a
            // layout whose only child is its content needs no id.
            if (view == null && status == Status.Content) {
                val childCount = childCount
                view = if (childCount > 0) getChildAt(childCount - 1) else null
            }
            view?.let { v -> setViews(status, v) }
        }
        // Because status is normally still Init here, the setter returns at once, and the
        // visibility that setViews applied stands.
        status = Status.Init
    }

    /** 设置内容结构 */
    fun setContentView(@LayoutRes id: Int) {
        val view = LayoutInflater.from(context).inflate(id, null, false)
        setContentView(view)
    }

    fun setContentView(view: View) {
        setViews(Status.Content, view)
    }

    // 观察生命周期
    private class StatusLifecycleObserver : LifecycleEventObserver {
        private lateinit var layout: MultipleStatusLayout
        override fun onStateChanged(source: LifecycleOwner, event: Event) {
            when (event) {
                Event.ON_CREATE -> layout.status = Status.Init
                Event.ON_START -> layout.status = Status.Loading
                else -> Unit
            }
        }
    }
    companion object{
        @IdRes
        private var defaultInitViewId = -1
        @IdRes
        private var defaultLoadingViewId = -1
        @IdRes
        private var defaultEmptyViewId = -1
        @IdRes
        private var defaultErrorViewId = -1
    }
}

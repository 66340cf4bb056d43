/*
 * Centres the chosen tab in a scrolling row: one inner horizontal LinearLayout holds a blank start
 * spacer, the tabs, then a blank end spacer. After each layout pass the spacers are resized so
 * even the first and last tabs can reach the centre, and all children but the selected one are
 * dimmed. selectTab scrolls a tab to the centre, and attach and detach drive the view's own
 * lifecycle.
 */
package com.brareto.photosprite.mirror.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class ScrollTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr), LifecycleOwner {


    private var tabContainer: LinearLayout? = null
    private var startSpacer: View? = null
    private var endSpacer: View? = null
    /**
     * Container index that counts the start spacer, so the default 0 leaves every tab dimmed until
     * selectTab runs.
     */
    private var selectedIndex: Int = 0
    private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    /**
     * Runs once; a HorizontalScrollView takes a single child, so later calls return early.
     */
    private fun ensureContainer() {
        if (tabContainer != null) return
        tabContainer = LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            startSpacer = View(context).apply {
                // In this nested apply, addView belongs to the LinearLayout, so both spacers go
                // into the container, start spacer first.
                addView(this)
            }
            endSpacer = View(context).apply {
                addView(this)
            }
            // Fires after every layout pass, so spacers and dimming follow size changes and newly
            // added tabs.
            this@ScrollTabLayout.viewTreeObserver.addOnGlobalLayoutListener {
                updateSpacerWidths()
                updateTabAlpha()

            }
            this@ScrollTabLayout.addView(this)
        }
    }

    private fun updateTabAlpha() {
        val container = tabContainer ?: return
        container.children.forEachIndexed { index, view ->
            if (index == selectedIndex) {
                view.alpha = 1f
            } else {
                view.alpha = 0.5f
            }
        }
    }

    private fun updateSpacerWidths() {
        val container = tabContainer ?: return
        if (container.childCount <= 2) return
        val startTab = container.getChildAt(1)
        // 保证在 detached 模式下依旧能够 呈现
        if (startTab.isLaidOut) {
            // Example: a view 1080 px wide and a first tab 200 px wide give 540 - 100 = 440, which
            // puts the tab's centre at 540 when scrolled to 0.
            val widthPx = width / 2 - startTab.width / 2
            // Assigning layoutParams requests another layout, which fires the listener again;
            // skipping equal widths ends that cycle.
            startSpacer?.takeIf { it.layoutParams.width != widthPx }?.let {
                it.layoutParams = it.layoutParams.apply {
                    width = widthPx
                }
            }
        } else {
            // A tab that is not laid out has no usable width yet, so the spacer is sized when the
            // tab attaches.
            startTab.addOnAttachStateChangeListener(
                FirstTabAttachListener(
                    attachedView = startTab,
                    layout = this,
                    measuredView = startTab
                )
            )
        }

        val endTab = container.getChildAt(container.childCount - 2)
        if (endTab.isLaidOut) {
            val widthPx = width / 2 - endTab.width / 2
            endSpacer?.takeIf { it.layoutParams.width != widthPx }?.let {
                it.layoutParams = it.layoutParams.apply {
                    width = widthPx
                }
            }
        } else {
            endTab.addOnAttachStateChangeListener(
                LastTabAttachListener(
                    attachedView = endTab,
                    layout = this,
                    measuredView = endTab
                )
            )
        }
    }


    /**
     * One-shot: it removes itself on attach, then sets the start spacer without comparing it to
     * the old width.
     */
    class FirstTabAttachListener(
        private val attachedView: View,
        private val layout: ScrollTabLayout,
        private val measuredView: View
    ) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) {
            attachedView.removeOnAttachStateChangeListener(this)
            val widthPx = layout.width / 2 - measuredView.width / 2
            layout.startSpacer?.let {
                it.layoutParams = it.layoutParams.apply {
                    width = widthPx
                }
            }
        }

        override fun onViewDetachedFromWindow(view: View) {
        }
    }

    class LastTabAttachListener(
        private val attachedView: View,
        private val layout: ScrollTabLayout,
        private val measuredView: View
    ) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) {
            attachedView.removeOnAttachStateChangeListener(this)
            val widthPx = layout.width / 2 - measuredView.width / 2
            layout.endSpacer?.let {
                it.layoutParams = it.layoutParams.apply {
                    width = widthPx
                }
            }
        }

        override fun onViewDetachedFromWindow(view: View) {
        }
    }

    fun addTabs(vararg view: View) {
        ensureContainer()
        tabContainer?.apply {
            for (v in view) {
                // Inserting before the last child keeps the end spacer last: adding A then B to
                // [start, end] gives [start, A, B, end].
                addView(v, childCount - 1)
            }
        }
    }

    fun selectTab(index: Int) {
        val container = tabContainer ?: return
        if (container.childCount <= 2) return
        // index must run from 0 to tab count minus 1; tab 0 is container child 1.
        selectedIndex = index + 1
        val tab = container.getChildAt(selectedIndex)
        // 将选择的 Tab 移动到屏幕中央
        val scrollX = tab.left + tab.width / 2 - width / 2
        smoothScrollTo(scrollX, 0)
        updateTabAlpha()
    }

    /**
     * The lifecycle reads STARTED while attached and CREATED after detaching.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * super is skipped, so the scroll view's own drag scrolling never runs and only selectTab
     * moves the row.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // 消费自身的 touch 事件
        return true
    }
}

/*
 * These are click helpers built on ClickUtils' debounce listener, plus a layout height setter and
 * a bridge that forwards ObservableArrayList changes to a BaseQuickAdapter. setSafeClick resets
 * the view's debounce state through ClickUtils before installing the throttled listener. The
 * bridge callback is registered on the list and not removed here. List positions pass unchanged to
 * the adapter notifications, so the list and the adapter data must share the same indexing.
 */
package com.brareto.architecture.extens

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brareto.utils_standard.util.ClickUtils
import com.brareto.utils_standard.util.ScreenUtils

fun View.setSafeClick(time: Long = 300L, call: (v: View) -> Unit) {
    resetClickTime()//清除防抖影响
    this.setThrottledClick(time, call)
}

fun View.setThrottledClick(time: Long = 300L, call: (v: View) -> Unit) {
    this.setOnClickListener(object : ClickUtils.DebounceListener(true, time) {
        // The callback receives the view the listener was set on, not the listener's own argument
        // v.
        override fun onDebouncingClick(v: View) = call(this@setThrottledClick)
    })
}

fun View.resetClickTime() = ClickUtils.reset(this)

fun View.setFullScreenHeight() {
    (this.layoutParams as ViewGroup.LayoutParams).also {
        // The status bar height from ScreenUtils becomes the view's height.
        it.height = ScreenUtils.getStatusBarHeight()
        // Reassigning layoutParams makes the view apply the changed height.
        this.layoutParams = it
    }
}

fun <T> BaseQuickAdapter<T, *>.bindList(list: ObservableArrayList<T>) = list.addOnListChangedCallback(
    object : ObservableList.OnListChangedCallback<ObservableArrayList<T>>() {
        override fun onChanged(sender: ObservableArrayList<T>) = notifyDataSetChanged()

        override fun onItemRangeChanged(sender: ObservableArrayList<T>, positionStart: Int, itemCount: Int) =
            notifyItemRangeChanged(positionStart, itemCount)

        override fun onItemRangeInserted(sender: ObservableArrayList<T>, positionStart: Int, itemCount: Int) =
            notifyItemRangeInserted(positionStart, itemCount)

        // Only a single-item move is notified, and itemCount is not passed on.
        override fun onItemRangeMoved(sender: ObservableArrayList<T>, fromPosition: Int, toPosition: Int, itemCount: Int) =
            notifyItemMoved(fromPosition, toPosition)

        override fun onItemRangeRemoved(sender: ObservableArrayList<T>, positionStart: Int, itemCount: Int) =
            notifyItemRangeRemoved(positionStart, itemCount)

    })

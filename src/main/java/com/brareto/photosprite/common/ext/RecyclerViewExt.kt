/*
 * Scrolls smoothly to a position with a ContextSmoothScroller; with no layout manager attached,
 * nothing happens.
 */
package com.brareto.photosprite.common.ext

import scroller.ContextSmoothScroller

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.smoothScrollToPosition(context: Context, position: Int) {
    val scroller = ContextSmoothScroller(context)
    scroller.targetPosition = position
    layoutManager?.startSmoothScroll(scroller)
}

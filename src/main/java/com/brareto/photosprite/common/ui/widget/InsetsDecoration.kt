/*
 * Gives every RecyclerView item fixed margins. Each getItemOffsets call gets the four constructor
 * values, turned into pixels by the dp extension, whatever the position or layout manager.
 */
package com.brareto.photosprite.common.ui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brareto.architecture.extens.dp

/**
 * The same insets (dp) around every item.
 */
class InsetsDecoration(
    private val left: Int, private val top: Int, private val right: Int, private val bottom: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(left.dp, top.dp, right.dp, bottom.dp)
    }
}

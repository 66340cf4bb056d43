package com.brareto.photosprite.common.ui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.brareto.architecture.extens.dp

/**
 * For a staggered grid of [spanCount] lines: [spacing] (dp) between items, and the first item of
 * every odd line is shifted by [offset] (dp) along the scroll direction, so the lines stagger.
 */
class ColumnOffsetDecoration(
    private val spanCount: Int, private val spacing: Int, private val offset: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val span = (view.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.spanIndex ?: position % spanCount
        val horizontal = (parent.layoutManager as? StaggeredGridLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        val lead = if (position < spanCount && span % 2 == 1) offset.dp else 0
        val half = spacing.dp / 2
        if (horizontal) outRect.set(lead + half, half, half, half) else outRect.set(half, lead + half, half, half)
    }
}

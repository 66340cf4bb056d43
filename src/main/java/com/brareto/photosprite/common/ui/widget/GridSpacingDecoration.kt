package com.brareto.photosprite.common.ui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brareto.architecture.extens.dp

/**
 * [spacing] (dp) between items only, none at the outer edges. In a grid the columns share the gaps
 * evenly and every row but the first is pushed down; in a linear list each item but the first is
 * pushed along the list's direction.
 */
class GridSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val space = spacing.dp
        when (val lm = parent.layoutManager) {
            is GridLayoutManager -> {
                val spanCount = lm.spanCount
                val column = lm.spanSizeLookup.getSpanIndex(position, spanCount)
                outRect.left = column * space / spanCount
                outRect.right = space - (column + 1) * space / spanCount
                if (lm.spanSizeLookup.getSpanGroupIndex(position, spanCount) > 0) outRect.top = space
            }
            is LinearLayoutManager -> if (position > 0) {
                if (lm.orientation == RecyclerView.HORIZONTAL) outRect.left = space else outRect.top = space
            }
        }
    }
}

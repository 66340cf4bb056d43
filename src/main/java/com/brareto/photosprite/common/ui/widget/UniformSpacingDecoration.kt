package com.brareto.photosprite.common.ui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brareto.architecture.extens.dp

/**
 * Puts half of [spacing] (dp) on every side of each item, so neighbouring items are [spacing] apart
 * in both directions.
 */
class UniformSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val half = spacing.dp / 2
        outRect.set(half, half, half, half)
    }
}

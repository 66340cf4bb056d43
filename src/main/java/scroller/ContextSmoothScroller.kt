package scroller

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Smooth-scrolls a RecyclerView until the target item stands at the start of the list.
 */
class ContextSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int = SNAP_TO_START

    override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
}

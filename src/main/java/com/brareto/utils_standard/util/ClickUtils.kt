package com.brareto.utils_standard.util

import android.os.SystemClock
import android.view.View
import java.util.WeakHashMap

object ClickUtils {

    /** Last passed-on click time per view. */
    private val lastClickTimes = WeakHashMap<View, Long>()

    /** Last passed-on click time of any global listener. */
    private var lastGlobalClickTime: Long? = null

    /**
     * Passes a click on to onDebouncingClick only when at least duration ms have gone by since the
     * last passed-on click: of any global listener when isGlobal, else of the same view.
     */
    abstract class DebounceListener(
        private val isGlobal: Boolean,
        private val duration: Long
    ) : View.OnClickListener {

        abstract fun onDebouncingClick(v: View)

        override fun onClick(v: View) {
            val now = SystemClock.elapsedRealtime()
            val last = if (isGlobal) lastGlobalClickTime else lastClickTimes[v]
            if (last != null && now - last < duration) {
                return
            }
            lastClickTimes[v] = now
            if (isGlobal) {
                lastGlobalClickTime = now
            }
            onDebouncingClick(v)
        }
    }

    /**
     * Forgets earlier clicks, the view's own and the global one, so the next click on the view is
     * passed on.
     */
    fun reset(view: View) {
        lastClickTimes.remove(view)
        lastGlobalClickTime = null
    }
}

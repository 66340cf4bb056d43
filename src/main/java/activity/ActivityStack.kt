package activity

import com.brareto.architecture.base.LibActivity

/**
 * The app's open screens, in start order: LibActivity registers in initContent and unregisters in onDestroy.
 */
object ActivityStack {
    private val activities = ArrayList<LibActivity<*>>()

    fun register(activity: LibActivity<*>) {
        activities.remove(activity)
        activities.add(activity)
    }

    fun unregister(activity: LibActivity<*>) {
        activities.remove(activity)
    }

    /** The screen on top, or null when none is open. */
    fun currentActivity(): LibActivity<*>? = activities.lastOrNull { !it.isFinishing } ?: activities.lastOrNull()
}

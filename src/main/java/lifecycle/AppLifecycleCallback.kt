/*
 * Every hook has an empty default body, so an implementer overrides only the stages it needs.
 */
package lifecycle

import android.app.Application
import android.content.Context

/**
 * Application-level lifecycle hooks, dispatched by delegate.AppDelegate.
 */
interface AppLifecycleCallback {
    fun attachBaseContext(base: Context) {}

    fun onCreate(application: Application) {}

    fun onDestroy(application: Application) {}
}

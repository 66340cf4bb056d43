/*
 * Construction fills the three callback lists from the initializers. attachBaseContext, onCreate
 * and onTerminate only read those lists, passing each application stage on. onCreate registers the
 * activity callbacks and, when fragment callbacks exist, one extra activity callback that attaches
 * them to each FragmentActivity as it is created.
 */
package delegate

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import lifecycle.AppLifecycleCallback
import lifecycle.AppLifecycleInitializer

/**
 * Finds the AppLifecycleInitializers named in the manifest's meta-data and dispatches the
 * application's lifecycle to the callbacks they add.
 */
class AppDelegate(context: Context) {
    private val appLifecycles = mutableListOf<AppLifecycleCallback>()
    private val activityLifecycles = mutableListOf<Application.ActivityLifecycleCallbacks>()
    private val fragmentLifecycles = mutableListOf<FragmentManager.FragmentLifecycleCallbacks>()

    init {
        // Initializers run in the sorted order parseInitializers returns, and each one appends to
        // the same lists, so callback order follows the order of the meta-data keys.
        for (initializer in parseInitializers(context)) {
            initializer.addLifecycleCallbacks(context, appLifecycles)
            initializer.addActivityLifecycleCallbacks(context, activityLifecycles)
            initializer.addFragmentLifecycles(context, fragmentLifecycles)
        }
    }

    fun attachBaseContext(base: Context) {
        appLifecycles.forEach { it.attachBaseContext(base) }
    }

    fun onCreate(application: Application) {
        appLifecycles.forEach { it.onCreate(application) }
        activityLifecycles.forEach { application.registerActivityLifecycleCallbacks(it) }
        // Passing true for recursive also reaches fragments nested in other fragments. An activity
        // that is not a FragmentActivity gets no fragment callbacks.
        if (fragmentLifecycles.isNotEmpty()) {
            application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    (activity as? FragmentActivity)?.supportFragmentManager?.let { manager ->
                        fragmentLifecycles.forEach { manager.registerFragmentLifecycleCallbacks(it, true) }
                    }
                }
                override fun onActivityStarted(activity: Activity) {}
                override fun onActivityResumed(activity: Activity) {}
                override fun onActivityPaused(activity: Activity) {}
                override fun onActivityStopped(activity: Activity) {}
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                override fun onActivityDestroyed(activity: Activity) {}
            })
        }
    }

    fun onTerminate(application: Application) {
        // Activity callbacks are removed before the app callbacks get onDestroy, the reverse of
        // the order onCreate used.
        activityLifecycles.forEach { application.unregisterActivityLifecycleCallbacks(it) }
        appLifecycles.forEach { it.onDestroy(application) }
    }

    private fun parseInitializers(context: Context): List<AppLifecycleInitializer> {
        // Without any meta-data there are no initializers, and the lists stay empty.
        val metaData = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData ?: return emptyList()
        // Keys are class names, and only entries whose value is exactly AppLifecycleInitializer
        // count. Each class needs an accessible no-argument constructor; a missing class or
        // constructor throws out of the AppDelegate constructor.
        return metaData.keySet().sorted()
            .filter { metaData.getString(it) == "AppLifecycleInitializer" }
            .map { Class.forName(it).getDeclaredConstructor().newInstance() as AppLifecycleInitializer }
    }
}

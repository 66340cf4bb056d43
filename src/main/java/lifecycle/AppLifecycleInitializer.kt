package lifecycle

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentManager

/**
 * Declared in the manifest as `<meta-data android:name="<class>" android:value="AppLifecycleInitializer"/>`;
 * delegate.AppDelegate creates each one and collects the callbacks it adds.
 */
interface AppLifecycleInitializer {
    fun addFragmentLifecycles(context: Context, lifeCycles: MutableList<FragmentManager.FragmentLifecycleCallbacks>)

    fun addLifecycleCallbacks(context: Context, lifeCycles: MutableList<AppLifecycleCallback>)

    fun addActivityLifecycleCallbacks(context: Context, lifeCycles: MutableList<Application.ActivityLifecycleCallbacks>)
}

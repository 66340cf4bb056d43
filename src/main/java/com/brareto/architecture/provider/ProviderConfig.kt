/*
 * Lifecycle initializer whose only contribution is ProviderManager as an app lifecycle callback.
 * Fragment and activity callback lists are left unchanged.
 */
package com.brareto.architecture.provider

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentManager
import lifecycle.AppLifecycleCallback
import lifecycle.AppLifecycleInitializer
import app.provider.ProviderManager

class ProviderConfig :AppLifecycleInitializer {

    override fun addFragmentLifecycles(context: Context, lifeCycles: MutableList<FragmentManager.FragmentLifecycleCallbacks>) {

    }

    override fun addLifecycleCallbacks(context: Context, lifeCycles: MutableList<AppLifecycleCallback>) {
        // ProviderManager is referenced as a single instance, so every app lifecycle event reaches
        // that one object.
        lifeCycles.add(ProviderManager)
    }

    override fun addActivityLifecycleCallbacks(
        context: Context,
        lifeCycles: MutableList<Application.ActivityLifecycleCallbacks>
    ) {
    }
}

package com.brareto.architecture.provider

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentManager
import m6.AppLifecycleCallback
import m6.AppLifecycleInitializer
import app.provider.ProviderManager

class ProviderConfig :AppLifecycleInitializer {

    override fun registerFragmentLifecycles(context: Context, lifeCycles: MutableList<FragmentManager.j_2>) {

    }

    /**
     * Registers ProviderManager for app lifecycle callbacks. The fragment and activity hooks
     * register nothing.
     */
    override fun registerAppLifecycles(context: Context, lifeCycles: MutableList<AppLifecycleCallback>) {
        lifeCycles.add(ProviderManager)
    }

    override fun registerActivityLifecycles(
        context: Context,
        lifeCycles: MutableList<Application.ActivityLifecycleCallbacks>
    ) {
    }
}

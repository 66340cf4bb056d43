/*
 * Takes part in app lifecycle setup by filling the lists it is handed: it adds AppStartupTask as
 * an app lifecycle callback and leaves the fragment and activity callback lists untouched.
 */
package com.brareto.photosprite.common.config

import android.app.Application
import android.content.Context

import androidx.fragment.app.FragmentManager

import lifecycle.AppLifecycleCallback
import lifecycle.AppLifecycleInitializer
import startup.AppStartupTask

class AppConfig : AppLifecycleInitializer {
    override fun addFragmentLifecycles(context: Context, lifeCycles: MutableList<FragmentManager.FragmentLifecycleCallbacks>) {
    }

    override fun addLifecycleCallbacks(context: Context, lifeCycles: MutableList<AppLifecycleCallback>) {
        lifeCycles.add(AppStartupTask)
    }

    override fun addActivityLifecycleCallbacks(context: Context, lifeCycles: MutableList<Application.ActivityLifecycleCallbacks>) {

    }
}

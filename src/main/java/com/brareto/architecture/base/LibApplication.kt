/*
 * Application base that hands base-context attachment, creation and termination to an AppDelegate
 * built from the base context, and exposes the running instance.
 */
package com.brareto.architecture.base

import android.app.Application
import android.content.Context
import delegate.AppDelegate

open class LibApplication : Application() {

    private var delegate: AppDelegate? = null

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Created once; later calls reuse the same delegate.
        if (delegate == null) {
            delegate = AppDelegate(base)
        }
        delegate?.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        delegate?.onCreate(this)
    }

    override fun onTerminate() {
        super.onTerminate()
        delegate?.onTerminate(this)
    }

    companion object {
        /**
         * Set in onCreate, so getInstance returns null before then.
         */
        private var instance: LibApplication? = null

        fun getInstance(): LibApplication? {
            return instance
        }
    }
}

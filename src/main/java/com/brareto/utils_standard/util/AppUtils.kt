package com.brareto.utils_standard.util

import android.app.Application

object AppUtils {

    /**
     * The running process's Application, read from the framework's ActivityThread, so no init call
     * is needed. Throws IllegalStateException before the Application exists.
     */
    fun getApp(): Application {
        val app = Class.forName("android.app.ActivityThread")
            .getMethod("currentApplication")
            .invoke(null) as Application?
        return app ?: throw IllegalStateException("Application is not created yet")
    }
}

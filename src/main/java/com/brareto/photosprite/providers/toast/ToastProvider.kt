/*
 * Declares two toast methods that take the same text and duration, each defaulting to
 * Toast.LENGTH_SHORT.
 */
package com.brareto.photosprite.providers.toast

import android.content.Context
import android.widget.Toast
import app.provider.ModuleLifecycle

interface ToastProvider : ModuleLifecycle {

    /**
     * Uses the ModuleLifecycle default.
     */
    override fun init(context: Context) {
        super<ModuleLifecycle>.init(context)
    }

    fun toast(sequence: CharSequence, duration: Int = Toast.LENGTH_SHORT)

    fun dToast(sequence: CharSequence, duration: Int = Toast.LENGTH_SHORT)
}

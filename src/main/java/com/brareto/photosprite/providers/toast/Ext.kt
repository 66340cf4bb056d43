/*
 * These CharSequence extensions pass the text to the ToastProvider obtained through
 * ProviderDelegate and return the same text, so a toast can be shown inside an expression.
 */
package com.brareto.photosprite.providers.toast

import android.widget.Toast
import app.provider.ProviderDelegate

private val toast by ProviderDelegate(ToastProvider::class.java)

fun CharSequence.dToast(duration: Int = Toast.LENGTH_SHORT): CharSequence {
    toast.dToast(this, duration)
    return this
}

fun CharSequence.toast(duration: Int = Toast.LENGTH_SHORT): CharSequence{
    toast.toast(this, duration)
    return this
}

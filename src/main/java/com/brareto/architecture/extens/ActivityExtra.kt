/*
 * Delegate that reads an Activity's intent extra keyed by the delegated property's name, using the
 * supplied bundle getter.
 */
package com.brareto.architecture.extens

import android.app.Activity
import android.os.Bundle
import kotlin.reflect.KProperty

class ActivityExtra<V>(private val bundleFun: (Bundle, String) -> V) {

    operator fun getValue(thisRef: Activity, property: KProperty<*>): V? {
        // The result is null when the activity has no intent or the intent has no extras.
        return thisRef.intent?.extras?.let {
            bundleFun(it, property.name)
        }
    }
}

/*
 * Factory functions that create ActivityExtra delegates, each given a lambda that reads one typed
 * value from a Bundle by key.
 */
package com.brareto.architecture.extens

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable

fun <T : Parcelable> Activity.parcelableArrayListArg() = ActivityExtra<java.util.ArrayList<T>> {
        bundle, key -> bundle.getParcelableArrayList(key)
}

/**
 * Bundle primitive getters return a default for a missing key: false here, and 0 and 0L for intArg
 * and longArg.
 */
fun Activity.boolArg() = ActivityExtra { bundle, key -> bundle.getBoolean(key) }

fun Activity.intArg() = ActivityExtra { bundle, key -> bundle.getInt(key) }

fun Activity.longArg() = ActivityExtra { bundle, key -> bundle.getLong(key) }

fun <T : Parcelable> Activity.parcelableArg() = ActivityExtra<T> { bundle, key -> bundle.getParcelable(key) }

fun Activity.stringArg() = ActivityExtra { bundle, key -> bundle.getString(key) }

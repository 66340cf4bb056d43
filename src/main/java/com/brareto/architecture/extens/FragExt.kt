/*
 * Factory functions that create FragmentArgument delegates, each given a lambda that reads one
 * typed value from a Bundle by key. getInt yields 0 when the key is absent.
 */
package com.brareto.architecture.extens

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment

fun Fragment.intArg() = FragmentArgument<Int> { bundle, key -> bundle.getInt(key) }

fun <T : Parcelable> Fragment.parcelableArg() = FragmentArgument<T> { bundle, key -> bundle.getParcelable(key) }

fun <T : Parcelable> Fragment.parcelableArrayListArg() = FragmentArgument<java.util.ArrayList<T>> { bundle, key -> bundle.getParcelableArrayList(key) }

fun Fragment.stringArg() = FragmentArgument<String> { bundle, key -> bundle.getString(key) }

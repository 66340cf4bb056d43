/*
 * Delegate that reads a Fragment argument keyed by the delegated property's name, using the
 * supplied bundle getter.
 */
package com.brareto.architecture.extens

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

class FragmentArgument<V>(private val bundleFun: (Bundle, String) -> V) {
    operator fun getValue(thisRef: Fragment, property: KProperty<*>): V? {
        // The result is null when the fragment has no arguments bundle.
        return thisRef.arguments?.let {
            bundleFun(it, property.name)
        }
    }
}

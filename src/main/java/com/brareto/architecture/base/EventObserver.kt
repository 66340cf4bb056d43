/*
 * Observer that unwraps each Event and calls the callback on first delivery only, skipping null
 * events and null content.
 */
package com.brareto.architecture.base

import androidx.lifecycle.Observer

class EventObserver<T>(
    private val onEventUnhandledContent: (T) -> Unit
) : Observer<Event<out T>?> {
    override fun onChanged(event: Event<out T>?) {
        event?.getContentIfNotHandled()?.let { value ->
            onEventUnhandledContent(value)
        }
    }
}

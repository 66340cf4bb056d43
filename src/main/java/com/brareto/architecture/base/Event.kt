/*
 * Wraps a value so it is handed out once; every later read returns null.
 */
package com.brareto.architecture.base

open class Event<out T>(private val content: T?) {
    private var hasBeenHandled = false
    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }
}

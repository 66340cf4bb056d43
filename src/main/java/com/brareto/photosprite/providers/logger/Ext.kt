/*
 * Top-level logging shortcuts that forward to a LogProvider resolved through ProviderDelegate.
 * Each level has three forms: plain varargs under the provider's tag, a form with an explicit tag,
 * and an extension that logs its receiver and returns it for use inside expressions.
 */
package com.brareto.photosprite.providers.logger

import app.provider.ProviderDelegate

private val log: LogProvider by ProviderDelegate(LogProvider::class.java)

fun logD(vararg obj: Any?) {
    // Passing obj by name keeps the default tag; passed by position, the first object would become
    // the tag.
    log.d(obj = *obj)
}

fun Any?.logD(tag: String = log.tag): Any? {
    logDTag(tag, this)
    return this
}

fun logDTag(tag: String, vararg obj: Any?) {
    log.d(tag, *obj)
}

fun logI(vararg obj: Any?) {
    log.i(obj = *obj)
}

fun Any?.logI(tag: String = log.tag): Any? {
    logITag(tag, this)
    return this
}

fun logITag(tag: String, vararg obj: Any?) {
    log.i(tag, *obj)
}

fun logW(vararg obj: Any?) {
    log.w(obj = *obj)
}

fun Any?.logW(tag: String = log.tag): Any? {
    logWTag(tag, this)
    return this
}

fun logWTag(tag: String, vararg obj: Any?) {
    log.w(tag, *obj)
}

fun logE(vararg obj: Any?) {
    log.e(obj = *obj)
}

fun Any?.logE(tag: String = log.tag): Any? {
    logETag(tag, this)
    return this
}

fun logETag(tag: String, vararg obj: Any?) {
    log.e(tag, *obj)
}

fun logV(vararg obj: Any?) {
    log.v(obj = *obj)
}

fun Any?.logV(tag: String = log.tag): Any? {
    logVTag(tag, this)
    return this
}

fun logVTag(tag: String, vararg obj: Any?) {
    log.v(tag, *obj)
}

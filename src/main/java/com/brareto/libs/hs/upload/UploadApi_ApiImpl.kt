/*
 * Runs suspend calls on a single, lazily created HsUploadTokenApi service through
 * suspendRequestNetApi, and wraps the outcome in a Result.
 */
package com.brareto.libs.hs.upload

import com.brareto.architecture.network.NetManager
import com.brareto.architecture.network.suspendRequestNetApi

/**
 * SYNCHRONIZED makes concurrent first callers share one service instance.
 */
private val mUploadApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    NetManager.createService(HsUploadTokenApi::class.java, Any::class.java)
}

suspend fun <T> suspendUploadApi(showToast: Boolean = true, call: suspend HsUploadTokenApi.() -> T): Result<T> {
    val config = NetManager.getConfig(Any::class.java)
    return suspendRequestNetApi<T>(config, showToast) { mUploadApi.call() }
}

/*
 * Lazily builds one shared TaskApi service through NetManager and runs suspend calls against it,
 * wrapping each outcome in a Result.
 */
package com.brareto.photosprite.mirror.api

import com.brareto.architecture.network.NetManager
import com.brareto.architecture.network.suspendRequestNetApi

/**
 * With SYNCHRONIZED, callers that arrive at the same time on first use get the same instance.
 */
private val mMirrorApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    NetManager.createService(TaskApi::class.java, Any::class.java)
}

/**
 * 主动请求网络，结果封装为Result
 */
suspend fun <T> suspendMirrorApi(showToast: Boolean = true, call: suspend TaskApi.() -> T): Result<T> {
    val config = NetManager.getConfig(Any::class.java)
    return suspendRequestNetApi(config, showToast) { getMirrorApi().call() }
}

fun getMirrorApi(): TaskApi = mMirrorApi

/*
 * Gives UserApi two entry points: a suspend call that returns Result and a launched Job. Both run
 * the caller's block on one lazily built service, with the config looked up under Any::class.java.
 */
package com.brareto.photosprite.account.api

import com.brareto.architecture.network.NetManager
import com.brareto.architecture.network.doLeakRequest
import com.brareto.architecture.network.suspendRequestNetApi
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

// 通用的登录api
private val mAiDrawLoginApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    // Any::class.java here matches the getConfig key used by both helpers below.
    NetManager.createService(UserApi::class.java, Any::class.java)
}

/**
 * Waits for the block and returns its value wrapped in Result, where aiDrawLoginApi returns a Job.
 */
suspend fun <T> suspendAiDrawLoginApi(
    showToast: Boolean = true, call: suspend UserApi.() -> T
): Result<T> {
    return suspendRequestNetApi(NetManager.getConfig(Any::class.java), showToast) { mAiDrawLoginApi.call() }
}

/**
 * The block returns Unit, so results must be handled inside it or through onError and onFinally.
 */
fun aiDrawLoginApi(
    context: CoroutineContext = Dispatchers.IO,
    showToast: Boolean = true,
    onError: Throwable.() -> Unit = {},
    onFinally: () -> Unit = {},
    call: suspend UserApi.() -> Unit
): Job {
    return doLeakRequest(
        context,
        NetManager.getConfig(Any::class.java),
        showToast,
        onError,
        onFinally
    ) {
        mAiDrawLoginApi.call()
    }
}

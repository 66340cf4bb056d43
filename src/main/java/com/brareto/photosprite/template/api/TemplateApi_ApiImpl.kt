/*
 * Gives two ways to call TemplateService: suspendTemplateApi suspends and returns a Result, while
 * templateApi launches the call as a Job with error and finally callbacks, running on the main
 * dispatcher by default.
 */
package com.brareto.photosprite.template.api

import com.brareto.architecture.network.NetManager
import com.brareto.architecture.network.doLeakRequest
import com.brareto.architecture.network.suspendRequestNetApi
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * 调用 TemplateService, 结果以 Result 返回
 */
suspend fun <T> suspendTemplateApi(
    showToast: Boolean = true,
    call: suspend TemplateService.() -> T
): Result<T> {
    // Both entry points look up the network config keyed by Any::class.java, which is the same key
    // used to create the service.
    val config = NetManager.getConfig(Any::class.java)
    return suspendRequestNetApi(config, showToast) {
        mTemplateApi.call()
    }
}

/**
 * Created once on first use, under a lock, and shared by both entry points.
 */
private val mTemplateApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    NetManager.createService(TemplateService::class.java, Any::class.java)
}

fun templateApi(
    context: CoroutineContext = Dispatchers.Main,
    showToast: Boolean = true,
    onError: (Throwable) -> Unit = {},
    onFinally: () -> Unit = {},
    call: suspend TemplateService.() -> Unit
): Job {
    val config = NetManager.getConfig(Any::class.java)
    return doLeakRequest(context, config, showToast, onError, onFinally) {
        mTemplateApi.call()
    }
}

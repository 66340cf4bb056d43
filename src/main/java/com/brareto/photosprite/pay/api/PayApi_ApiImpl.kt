package com.brareto.photosprite.pay.api

import com.brareto.architecture.network.NetManager
import com.brareto.architecture.network.doLeakRequest
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * Built once on first use; SYNCHRONIZED makes concurrent first callers share one instance.
 */
private val mPayApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    NetManager.createService(OrderApi::class.java, Any::class.java)
}

fun getApi() = mPayApi
fun payApi(
    context: CoroutineContext = Dispatchers.Main,
    showToast: Boolean = true,
    onError: (Throwable) -> Unit = {},
    onFinally: () -> Unit = {},
    call: suspend OrderApi.() -> Unit
) = doLeakRequest(
    context,
    NetManager.getConfig(Any::class.java),
    showToast,
    onError,
    onFinally,
) {
    // Runs the block with OrderApi as receiver, on Main by default (callers update the UI).
    call(getApi())
}

package com.brareto.photosprite.pay.api

import com.brareto.architecture.network.NetManager
import com.brareto.architecture.network.doLeakRequest
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * Built once on first use; SYNCHRONIZED makes concurrent first callers share one instance.
 */
private val mPayApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    NetManager.instance.createService(OrderApi::class.java, Any::class.java)
}

fun getApi() = mPayApi
fun payApi(
    context: CoroutineContext = Dispatchers.IO,
    showToast: Boolean = true,
    onError: (Throwable) -> Unit = {},
    onFinally: () -> Unit = {},
    call: suspend OrderApi.() -> Unit
) = doLeakRequest(
    context,
    NetManager.instance.getConfig(Any::class.java),
    showToast,
    onError,
    onFinally,
) {
    // Runs the block with OrderApi as receiver, on IO by default.
    call(getApi())
}

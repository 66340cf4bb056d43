/*
 * Holds one lazily created EventApi built from ApiClientConfig and a coroutine launcher that runs
 * calls on it through doLeakRequest with that config's error handling.
 */
package com.brareto.photosprite.stats.api

import com.brareto.architecture.network.NetManager
import com.brareto.architecture.network.doLeakRequest
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

//Api的快捷使用
/**
 * 缓存的api
 */
private val cachedEventApi by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { NetManager.createService(EventApi::class.java, ApiClientConfig::class.java) }

/**
 * The first call creates the service under a synchronized lazy; later calls return the same
 * instance.
 */
fun getEventApi():EventApi{
    return cachedEventApi
}

/**
 * 带不泄漏的异步请求协程
 * context，传入线程池，默认Main
 * showToast 是否需要网络错误时弹窗提示，默认true
 */
fun launchApiCall(
    context: CoroutineContext= Dispatchers.Main,
    showToast: Boolean = true,
    onError: (Throwable) -> Unit = {},
    onFinally: () -> Unit = {},
    call: suspend EventApi.() -> Unit
) = doLeakRequest(context,  //线程池
    NetManager.getConfig(ApiClientConfig::class.java),//配置
    showToast,//是否弹Toast
    onError,//onError
    onFinally,//onFinally
    {
        // The block runs with the cached EventApi as its receiver, so callers invoke postEvent
        // directly.
        call.invoke(getEventApi())
    }
)

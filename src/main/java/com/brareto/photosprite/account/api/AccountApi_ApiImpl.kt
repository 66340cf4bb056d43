/*
 * Exposes OAuthApi through one lazily built service and a helper that launches calls on it.
 * accountApi hands the caller's block to doLeakRequest with the config looked up for
 * PhotoSpriteApiClientFactory.
 */
package com.brareto.photosprite.account.api

import com.brareto.architecture.network.NetManager
import com.brareto.architecture.network.doLeakRequest
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

// 通用的登录api
private val mAccountApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    // Built once on first use, and SYNCHRONIZED keeps two threads from each creating a service.
    NetManager.createService(
        OAuthApi::class.java,
        PhotoSpriteApiClientFactory::class.java
    )
}

// 默认Dispatchers.IO
fun accountApi(
    context: CoroutineContext = Dispatchers.IO,
    showToast: Boolean = true,
    onError: Throwable.() -> Unit = {},
    onFinally: () -> Unit = {},
    call: suspend OAuthApi.() -> Unit
): Job {
    return doLeakRequest(
        context,
        NetManager.getConfig(PhotoSpriteApiClientFactory::class.java),
        showToast,
        onError,
        onFinally
    ) {
        mAccountApi.call()
    }
}

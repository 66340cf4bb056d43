/*
 * Builds one shared MainApi service on first use and runs caller blocks against it through the
 * common request wrapper, returning its Result.
 */
package com.brareto.photosprite.main.api

import com.brareto.architecture.network.NetManager
import com.brareto.architecture.network.suspendRequestNetApi
import kotlin.LazyThreadSafetyMode

private val mMainApi: MainApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    NetManager.createService(MainApi::class.java, Any::class.java)
}

suspend fun <T> suspendMainApi(showToast: Boolean = true, call: suspend MainApi.() -> T): Result<T> {
    return suspendRequestNetApi(NetManager.getConfig(Any::class.java), showToast) {
        mMainApi.call()
    }
}

package com.brareto.architecture.network

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * @description 接口请求拦截器
 */
interface NetHandler {
    /**
     * 请求拦截
     */
    fun onRequest(request: Request, chain: Interceptor.Chain): Request
    /**
     * 错误拦截
     */
    fun onError(e: Throwable, showToast:Boolean): Boolean
    /**
     *  响应拦截
     */
    @Throws(Throwable::class)
    fun onResponse(response: Response, chain: Interceptor.Chain): Response
}

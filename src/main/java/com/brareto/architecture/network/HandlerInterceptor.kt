/*
 * Adapts a NetHandler into an OkHttp interceptor: the handler may replace the request before it
 * proceeds and the response after.
 */
package com.brareto.architecture.network

import okhttp3.Interceptor
import okhttp3.Response

class HandlerInterceptor(private val handler: NetHandler) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = handler.onRequest(chain.request(), chain)
        val response = chain.proceed(request)
        return handler.onResponse(response, chain)
    }

}

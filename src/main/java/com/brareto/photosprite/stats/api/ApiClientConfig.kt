/*
 * Supplies the network setup for the event API: a fixed base URL, a Gson converter and
 * ApiInterceptor as the exception handler, all assembled through NetConfig.Builder.
 */
package com.brareto.photosprite.stats.api

import com.google.gson.GsonBuilder
import com.brareto.architecture.network.NetConfig
import com.brareto.architecture.network.NetConfigProvider
import com.brareto.architecture.network.NullStringToEmptyAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ApiClientConfig : NetConfigProvider{
    private val baseUrl = "http://api.example"

    override fun getConfig(): NetConfig {
        // A new Gson is built on each getConfig call, with dates in the pattern below and
        // NullStringToEmptyAdapterFactory registered.
        val gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
            .create()
        return NetConfig.Builder()
            .setUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .setExceptionHandler(ApiInterceptor())
            .build()
    }

}

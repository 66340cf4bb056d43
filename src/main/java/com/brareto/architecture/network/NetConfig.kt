/*
 * Holds network settings through a read-through view of a Builder. Each NetConfig property reads
 * its Builder field at access time, so changes made to the Builder after build() still show
 * through. The list properties hand out the Builder's own lists. Only the URL, exception handler
 * and converter factories have setters here. Every other field keeps its default.
 */
package com.brareto.architecture.network

import com.brareto.utils_standard.util.AppInfoUtil
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter

/**
 * The constructor is private, so Builder.build() is the only way to create one.
 */
class NetConfig private constructor(private val builder: Builder) {

    val url: String?
        get() = builder.url

    val configurator: ((OkHttpClient.Builder) -> OkHttpClient.Builder)?
        get() = builder.configurator

    val connectTimeout: Long
        get() = builder.connectTimeout

    val cookieJar: CookieJar?
        get() = builder.cookieJar

    /**
     * This is the Builder's list itself, so adding to it changes the config.
     */
    val interceptors: ArrayList<Interceptor>
        get() = builder.interceptors

    val isShowToast: Boolean
        get() = builder.showToast

    val tag: String
        get() = builder.tag

    val readTimeout: Long
        get() = builder.readTimeout

    val exceptionHandler: NetHandler?
        get() = builder.exceptionHandler

    val callAdapterFactories: ArrayList<CallAdapter.Factory>
        get() = builder.callAdapterFactories

    val converterFactories: ArrayList<Converter.Factory>
        get() = builder.converterFactories

    val writeTimeout: Long
        get() = builder.writeTimeout

    class Builder {
        /**
         * The setters on these fields are private, so they change only through the Builder methods
         * below.
         */
        var exceptionHandler: NetHandler? = null
            private set
        var cookieJar: CookieJar? = null
            private set
        var configurator: ((OkHttpClient.Builder) -> OkHttpClient.Builder)? = null
            private set
        var url: String? = null
            private set
        /**
         * All three timeouts default to 30; their unit is set by whatever code applies them.
         */
        var connectTimeout: Long = 30
            private set
        var readTimeout: Long = 30
            private set
        var writeTimeout: Long = 30
            private set
        /**
         * Evaluated once when the Builder is created, so toasts are on by default only in debug
         * builds.
         */
        var showToast: Boolean = AppInfoUtil.isDebug()
            private set
        var tag: String = "Net"
            private set
        var interceptors: ArrayList<Interceptor> = arrayListOf()
            private set
        var converterFactories: ArrayList<Converter.Factory> = arrayListOf()
            private set
        var callAdapterFactories: ArrayList<CallAdapter.Factory> = arrayListOf()
            private set

        fun setUrl(url: String): Builder {
            this.url = url
            return this
        }

        fun setExceptionHandler(handler: NetHandler): Builder {
            this.exceptionHandler = handler
            return this
        }

        fun addConverterFactory(factory: Converter.Factory): Builder {
            // Factories are appended in call order, and duplicates are kept.
            this.converterFactories.add(factory)
            return this
        }

        /**
         * Each call wraps the same Builder, so configs built from one Builder share their state.
         */
        fun build(): NetConfig = NetConfig(this)
    }

}

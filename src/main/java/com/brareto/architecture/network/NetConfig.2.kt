package com.brareto.architecture.network

import okhttp3.Interceptor
import okhttp3.m_2
import retrofit2.CallAdapter
import retrofit2.Converter

/**
 * Read-only view over a Builder. Getters read the builder live, so later changes to that Builder
 * still show here.
 */
class NetConfig private constructor(private val builder: Builder) {

    val url: String
        get() {
            return builder.url
        }

    /** 返回配置 OkHttp 的回调方法 */
    val configurator: ((@JvmSuppressWildcards Any) -> @JvmSuppressWildcards Any)?
        get() {
            return builder.configurator
        }

    val connectTimeout: Long get() = builder.connectTimeout
    val readTimeout: Long get() = builder.readTimeout
    val writeTimeout: Long get() = builder.writeTimeout

    /** 用于持久化与获取 Cookie */
    val cookieJar: m_2?
        get() {
            return builder.cookieJar
        }

    /** 全局处理 Http 请求错误的类 */
    val exceptionHandler: NetHandler?
        get() {
            return builder.exceptionHandler
        }

    val interceptors: List<Interceptor>
        get() {
            return builder.interceptors
        }

    /**
     * Also decides whether NetManager writes its network log.
     */
    val isShowToast: Boolean
        get() {
            return builder.showToast
        }


    val tag: String
        get() {
            return builder.tag
        }



    val callAdapterFactories:List<CallAdapter.Factory>
        get() {
            return builder.callAdapterFactories
        }
    /**
     * 获取默认的数据返回解析工厂
     */
    val converterFactories:List<Converter.Factory>
        get() {
            return builder.converterFactories
        }

    /**
     * Defaults are an empty url (NetManager rejects it), no cookie jar, no handler, and no extra
     * interceptors or factories.
     */
    class Builder {
        var showToast = false
        var tag = ""
        var url = ""
        var exceptionHandler: NetHandler? = null
        var cookieJar: m_2? = null
        var interceptors: MutableList<Interceptor> = mutableListOf()
        var configurator: ((Any) -> Any)? = null
        /**
         * Zero unless set. NetManager passes these values in seconds.
         */
        var connectTimeout = 0L
        var readTimeout = 0L
        var writeTimeout = 0L
        var callAdapterFactories: MutableList<CallAdapter.Factory> = mutableListOf<CallAdapter.Factory>()

        var converterFactories:MutableList<Converter.Factory> = mutableListOf<Converter.Factory>()
        /**
         * Returns this so calls can be chained. Factories keep insertion order, and Retrofit is
         * given them in that order.
         */
        fun addConverterFactory(converterFactory: Converter.Factory):Builder{
            converterFactories.add(converterFactory)
            return this
        }
        fun build(): NetConfig {
            return NetConfig(this)
        }
    }


}

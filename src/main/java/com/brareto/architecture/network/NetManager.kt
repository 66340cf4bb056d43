/*
 * Builds Retrofit instances from NetConfig objects and caches one per config owner class, so
 * services created for the same owner share one client. createService picks the owner, getRetrofit
 * returns the cached Retrofit or loads the config by instantiating the owner, and createClient
 * assembles the OkHttp client in a fixed interceptor order. Cache entries are added and never
 * removed.
 */
package com.brareto.architecture.network

import android.util.Log
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/**
 * @description 网络请求
 */
object NetManager {

    /**
     * Keeps each config next to the Retrofit built from it, so getConfig can reuse it.
     */
    private val retrofitCache: MutableMap<Class<*>, Pair<NetConfig, Retrofit>> = HashMap()
    var defaultConfig = NetConfig.Builder().build()

    /**
     * The one setting that points every host the app names at another server: the system property
     * photosprite.server (the start and the tests: the stub server); unset keeps the hosts as named.
     */
    val serverOverride: String?
        get() = System.getProperty("photosprite.server")

    /**
     * The owner needs a public no-argument constructor and must implement NetConfigProvider.
     * Otherwise, or if construction throws, this ends in an IllegalStateException.
     */
    private fun loadConfig(configOwnerClass: Class<*>): NetConfig {
        val config = try {
            when (val instance = configOwnerClass.newInstance()) {
                is NetConfigProvider -> instance.getConfig()
                else -> null
            }
        } catch (e: Exception) {
            null
        }
        return config ?: error(
            "${configOwnerClass.simpleName} is not a NetConfigOwner !"
        )
    }

    private fun createClient(config: NetConfig): OkHttpClient {
        var builder = OkHttpClient.Builder()
        // Added first, so every later interceptor, the logger included, sees the rewritten
        // address: a request keeps its path and query but takes the override's scheme, host and
        // port. A value that is not a valid URL throws here.
        serverOverride?.toHttpUrl()?.let { server ->
            builder.addInterceptor { chain ->
                val url = chain.request().url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
                chain.proceed(chain.request().newBuilder().url(url).build())
            }
        }
        builder.connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
        builder.readTimeout(config.readTimeout, TimeUnit.SECONDS)
        builder.writeTimeout(config.writeTimeout, TimeUnit.SECONDS)


        config.cookieJar?.let { builder.cookieJar(it) }
        // 回调返回的 Builder 替换当前的 Builder
        config.configurator?.let { builder = it.invoke(builder) }
        // HandlerInterceptor sits outside config.interceptors: its onRequest runs before theirs
        // and its onResponse after theirs.
        config.exceptionHandler?.let {
            builder.addInterceptor(HandlerInterceptor(it))
        }
        for (interceptor in config.interceptors) {
            builder.addInterceptor(interceptor)
        }
        // Added last, so it logs requests as the earlier interceptors left them, bodies included,
        // but only when isShowToast is set.
        val httpLoggingInterceptor = HttpLoggingInterceptor { log(config, it) }
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        builder.addInterceptor(httpLoggingInterceptor)
        return builder.build()
    }

    private fun log(config: NetConfig, msg: String) {
        if (config.isShowToast) Log.d(config.tag, msg)
    }

    fun <S> createService(service: Class<S>, configOwnerClass: Class<*>?): S {
        // A null owner or Any::class.java falls back to DefaultNetConfigProvider.
        val configOwner = when (configOwnerClass) {
            null -> null
            Any::class.java -> null
            else -> configOwnerClass
        } ?: DefaultNetConfigProvider::class.java
        return getRetrofit(configOwner).create(service)
    }

    /**
     * Any::class.java maps to defaultConfig. Other owners use the cached config, or a freshly
     * loaded one that is not cached here.
     */
    fun getConfig(configOwnerClass: Class<*>): NetConfig {
        return when (configOwnerClass) {
            Any::class.java -> defaultConfig
            else -> retrofitCache[configOwnerClass]?.first
        } ?: loadConfig(configOwnerClass)
    }

    /**
     * Unlike getConfig, this gives Any::class.java no special case; an Object is no
     * NetConfigProvider, so loading fails. A null or empty url fails before anything is cached.
     */
    fun getRetrofit(configOwnerClass: Class<*>): Retrofit {
        retrofitCache[configOwnerClass]?.second?.let {
            return it
        }
        val config = retrofitCache[configOwnerClass]?.first ?: loadConfig(configOwnerClass)

        val baseUrl = config.url
        if (baseUrl.isNullOrEmpty()) {
            error("baseUrl can not be null")
        }
        val retrofitBuilder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(createClient(config))
        for (callAdapterFactory in config.callAdapterFactories) {
            retrofitBuilder.addCallAdapterFactory(callAdapterFactory)
        }
        for (converterFactory in config.converterFactories) {
            retrofitBuilder.addConverterFactory(converterFactory)
        }
        val retrofit = retrofitBuilder.build()
        retrofitCache[configOwnerClass] = config to retrofit
        return retrofit
    }
}

/*
 * Starts the application: it gets the StatsProvider implementation from ProviderManager, runs
 * setupMPaas, initializes NoHttp and registers ProcessObserver on the process lifecycle, then
 * calls preInit and initMPaas on the provider. The same synchronized lookup runs three times. The
 * first lookup creates, initializes and caches the provider, so the later two find that same
 * instance in instanceCache. If no implementation can be found or built, onCreate throws a
 * NullPointerException and the application cannot start.
 */
package com.brareto.photosprite.common

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import app.provider.ProviderManager
import com.brareto.architecture.base.LibApplication
import com.brareto.architecture.base.app
import com.brareto.photosprite.providers.stats.StatsProvider
import com.yanzhenjie.nohttp.NoHttp

class App : LibApplication() {

    override fun onCreate() {
        super.onCreate()
        // 从缓存取 StatsProvider 实现，没有则按注册的实现类创建并初始化
        val statsProvider = synchronized(ProviderManager) {
            // Because of the safe cast, a cached entry of another type counts as missing. It is
            // then rebuilt and overwritten.
            var provider = ProviderManager.instanceCache[StatsProvider::class.java] as? StatsProvider
            if (provider == null) {
                val implClass = ProviderManager.classMap[StatsProvider::class.java]
                if (implClass != null) {
                    // Creation, init and caching share one try, and the cache write comes after
                    // init. An implementation whose init throws is never cached. Each catch only
                    // prints the trace and yields null, which becomes the NullPointerException
                    // below.
                    provider = try {
                        (implClass.newInstance() as StatsProvider).also {
                            it.init(app.applicationContext)
                            ProviderManager.instanceCache[StatsProvider::class.java] = it
                        }
                    } catch (e: InstantiationException) {
                        e.printStackTrace()
                        null
                    } catch (e: IllegalAccessException) {
                        e.printStackTrace()
                        null
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
            }
            provider
        } ?: throw NullPointerException("not found provider impl : " + StatsProvider::class.java.simpleName + " , please check @Provider")
        // setupMPaas runs before NoHttp and the lifecycle observer are set up. ProcessObserver
        // later fetches the provider through ProviderManager and finds this cached instance.
        statsProvider.setupMPaas(this)
        NoHttp.initialize(this)
        // The observer is registered on the process-wide lifecycle, so it sees the whole app
        // entering the foreground and background, not a single Activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(ProcessObserver())
        val preInitProvider = synchronized(ProviderManager) {
            var provider = ProviderManager.instanceCache[StatsProvider::class.java] as? StatsProvider
            if (provider == null) {
                val implClass = ProviderManager.classMap[StatsProvider::class.java]
                if (implClass != null) {
                    provider = try {
                        (implClass.newInstance() as StatsProvider).also {
                            it.init(app.applicationContext)
                            ProviderManager.instanceCache[StatsProvider::class.java] = it
                        }
                    } catch (e: InstantiationException) {
                        e.printStackTrace()
                        null
                    } catch (e: IllegalAccessException) {
                        e.printStackTrace()
                        null
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
            }
            provider
        } ?: throw NullPointerException("not found provider impl : " + StatsProvider::class.java.simpleName + " , please check @Provider")
        // Unlike init in the lookup, preInit receives the Application object itself, not its
        // applicationContext.
        preInitProvider.preInit(app)
        val mPaasProvider = synchronized(ProviderManager) {
            var provider = ProviderManager.instanceCache[StatsProvider::class.java] as? StatsProvider
            if (provider == null) {
                val implClass = ProviderManager.classMap[StatsProvider::class.java]
                if (implClass != null) {
                    provider = try {
                        (implClass.newInstance() as StatsProvider).also {
                            it.init(app.applicationContext)
                            ProviderManager.instanceCache[StatsProvider::class.java] = it
                        }
                    } catch (e: InstantiationException) {
                        e.printStackTrace()
                        null
                    } catch (e: IllegalAccessException) {
                        e.printStackTrace()
                        null
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
            }
            provider
        } ?: throw NullPointerException("not found provider impl : " + StatsProvider::class.java.simpleName + " , please check @Provider")
        // initMPaas runs last, on the same cached instance that already went through setupMPaas
        // and preInit.
        mPaasProvider.initMPaas()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }
}

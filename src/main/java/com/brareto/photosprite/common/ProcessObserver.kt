/*
 * Reports each return of the app to the foreground to the StatsProvider as a cold or hot start.
 * The only state is backgroundTime: it is zero until the first ON_RESUME and afterwards holds the
 * time of the latest pause or first resume. onAppBackground stamps it on each ON_PAUSE.
 * onAppForeground compares it with the clock on the next ON_RESUME to pick the event name. Every
 * branch fetches the provider with the same cached-or-create lookup App uses, so it normally gets
 * the instance App already cached.
 */
package com.brareto.photosprite.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.provider.ProviderManager
import com.brareto.architecture.base.app
import com.brareto.photosprite.providers.stats.StatsProvider

class ProcessObserver : LifecycleObserver {

    /**
     * This is a wall-clock time in milliseconds. The value 0 marks that no resume has happened
     * yet, and both callbacks overwrite it with the current time.
     */
    private var backgroundTime: Long = 0

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onAppForeground() {
        // The first resume seen by this observer instance always counts as a cold start. It also
        // stamps backgroundTime, so this branch is not taken again while the clock stays above
        // zero.
        if (backgroundTime == 0L) {
            backgroundTime = System.currentTimeMillis()
            // 从缓存取 StatsProvider 实现，没有则按注册的实现类创建并初始化
            val statsProvider = synchronized(ProviderManager) {
                // If the provider cannot be found or built, this throws from inside the lifecycle
                // callback rather than skipping the report.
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
            statsProvider.uploadMessage(app, "appstart_cold")
        } else if (((System.currentTimeMillis() - backgroundTime) / 1000).toInt() >= 30) {
            //后台30s统计冷启动
            val statsProvider = synchronized(ProviderManager) {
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
            statsProvider.uploadMessage(app, "appstart_cold")
        } else {
            // Gaps under 30 seconds are reported as hot starts. So is a negative gap, which
            // happens if the wall clock moved back during the pause.
            val statsProvider = synchronized(ProviderManager) {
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
            statsProvider.uploadMessage(app, "appstart_hot")
        }
    }

    /**
     * This handles the process lifecycle's ON_PAUSE, and the gap measured on the next resume
     * starts from this stamp.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onAppBackground() {
        backgroundTime = System.currentTimeMillis()
    }
}

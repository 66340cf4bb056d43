/*
 * Keeps the interface-to-implementation map and one cached instance per interface, driven by
 * application lifecycle callbacks. attachBaseContext fills the map from ProviderRegistry when it
 * reports a registry, and otherwise by scanning the manifest. get then creates, initialises and
 * caches implementations on demand. onDestroy empties both maps, so a later attachBaseContext
 * rebuilds them.
 */
package app.provider

import android.app.Application
import android.content.Context
import com.brareto.architecture.base.app
import lifecycle.AppLifecycleCallback

/**
 * ClassName : ProviderManager
 *
 * Description : 提供者管理类
 *
 */
object ProviderManager : AppLifecycleCallback {
    val classMap = HashMap<Class<*>, Class<*>>()
    val instanceCache = HashMap<Class<*>, ModuleLifecycle>()

    override fun attachBaseContext(base: Context) {
        // The emptiness check stops a repeated attach from reloading or merging entries twice.
        if (classMap.isEmpty()) {
            ProviderRegistry.load()
            if (ProviderRegistry.hasRegistry) {
                classMap.putAll(ProviderRegistry.getProviders())
            } else {
                classMap.putAll(ModuleScanner.scanModules(base))
            }
        }
    }

    override fun onDestroy(application: Application) {
        instanceCache.clear()
        classMap.clear()
    }

    /**
     * @param clazz 接口
     * @return 不存在返回Null
     */
    @Synchronized
    operator fun <T : ModuleLifecycle> get(clazz: Class<T>): T? {
        var instance = instanceCache[clazz]
        if (instance == null) {
            val implClass = classMap[clazz]
            if (implClass != null) {
                try {
                    // newInstance needs an accessible no-argument constructor. A failed
                    // ModuleLifecycle cast is caught by the general handler below.
                    val created = implClass.newInstance() as ModuleLifecycle
                    // The instance is initialised with app rather than the base context passed to
                    // attachBaseContext.
                    created.init(app)
                    instanceCache[clazz] = created
                    instance = created
                } catch (e: InstantiationException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Null for unregistered interfaces or failed construction or init; exceptions are only
        // printed, and a failed instance is not cached, so the next lookup tries again.
        return instance as T?
    }

    override fun onCreate(application: Application) {
    }
}

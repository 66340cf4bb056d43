package com.brareto.provider.center.kv

import app.provider.ProviderManager
import com.brareto.architecture.base.app as application

/**
 * 作用访问访问kv所需的基本条件
 */
interface KVOwner {

    /**
     * Resolved on every access from the shared cache; the owner stores nothing itself.
     */
    val kvProvider: KVProvider
        get() {
            // Locking on ProviderManager lets only one thread create and cache the instance; other
            // threads wait and then reuse it.
            val provider = synchronized(ProviderManager) {
                var instance = ProviderManager.instanceCache[KVProvider::class.java] as? KVProvider
                if (instance == null) {
                    // not created yet: instantiate the registered implementation, init and cache it
                    val implClass = ProviderManager.classMap[KVProvider::class.java]
                    if (implClass != null) {
                        instance = try {
                            val created = implClass.newInstance() as KVProvider
                            val applicationContext = application.applicationContext
                            created.init(applicationContext)
                            ProviderManager.instanceCache[KVProvider::class.java] = created
                            created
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
                instance
            }
            // Throws when no implementation class is registered or creating it failed. A failed
            // newInstance or init is only printed and not cached, so the next access tries again.
            return provider ?: throw NullPointerException("not found provider impl : ${KVProvider::class.java.simpleName} , please check @Provider")
        }

    /**
     * 二级分组
     */
    val groupName: String
}

/*
 * Logs the user out from settings. loginOut finds or creates the AccountProvider through
 * ProviderManager's shared cache and asks it to log out. In the logout callback it posts a unit
 * commandEvent for the screen to act on.
 */
package com.brareto.photosprite.account.vm

import com.brareto.architecture.base.newUnitEvent
import com.brareto.architecture.base.app as application
import com.brareto.photosprite.common.ui.BaseViewModel
import com.brareto.photosprite.providers.account.AccountProvider
import app.provider.ProviderManager

class SettingViewModel : BaseViewModel() {
    fun loginOut() {
        // Cached provider, or a new one created from the registered class and initialised
        val accountProvider = synchronized(ProviderManager) {
            // Holding the ProviderManager lock across lookup and creation means a concurrent
            // caller reuses the instance cached here instead of making a second one.
            var cached = ProviderManager.instanceCache[AccountProvider::class.java] as? AccountProvider
            if (cached == null) {
                val providerClass = ProviderManager.classMap[AccountProvider::class.java]
                if (providerClass != null) {
                    var created: AccountProvider? = null
                    try {
                        val instance = providerClass.newInstance() as AccountProvider
                        instance.init(application.applicationContext)
                        ProviderManager.instanceCache[AccountProvider::class.java] = instance
                        created = instance
                    } catch (e: InstantiationException) {
                        e.printStackTrace()
                    } catch (e: IllegalAccessException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // If newInstance or init throws, the error is only printed and null falls
                    // through to the NullPointerException below, just as when no class is
                    // registered.
                    cached = created
                }
            }
            cached
        } ?: throw NullPointerException(
            "not found provider impl : " + AccountProvider::class.java.simpleName + " , please check @Provider"
        )
        accountProvider.logout {
            // Posted only from the logout callback, so the screen reacts after the provider
            // invokes it.
            commandEvent.value = newUnitEvent()
        }
    }
}

/*
 * Deletes the current account through the account provider and signals when the deletion is
 * reported back. unRegister first gets an AccountProvider under a lock on ProviderManager,
 * creating one by reflection from the registered class when none is cached. It then calls
 * delAccount with a callback that posts a new unit event to commandEvent. If no implementation is
 * registered, or creating it fails, the method throws before anything is deleted.
 */
package com.brareto.photosprite.account.vm

import app.provider.ProviderManager
import com.brareto.architecture.base.newUnitEvent
import com.brareto.architecture.base.app as application
import com.brareto.photosprite.common.ui.BaseViewModel
import com.brareto.photosprite.providers.account.AccountProvider

class DelAccountViewModel: BaseViewModel() {

    fun unRegister() {
        // Use the cached AccountProvider, or create and initialise the registered implementation
        val provider = synchronized(ProviderManager) {
            var found = ProviderManager.instanceCache[AccountProvider::class.java] as? AccountProvider
            if (found == null) {
                val providerClass = ProviderManager.classMap[AccountProvider::class.java]
                if (providerClass != null) {
                    var created: AccountProvider? = null
                    try {
                        val instance = providerClass.newInstance() as AccountProvider
                        // Cached after init runs, so when init throws and this call fails nothing
                        // is cached and a later lookup tries again.
                        instance.init(application.applicationContext)
                        ProviderManager.instanceCache[AccountProvider::class.java] = instance
                        created = instance
                    } catch (e: InstantiationException) {
                        e.printStackTrace()
                    } catch (e: IllegalAccessException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        // Every construction or init failure is printed and swallowed, so created
                        // stays null.
                        e.printStackTrace()
                    }
                    found = created
                }
            }
            found
        }
        if (provider == null) {
            // Reached when no class is registered or creating it failed; the message points to the
            // @Provider registration.
            throw NullPointerException("not found provider impl : " + AccountProvider::class.java.simpleName + " , please check @Provider")
        }

        provider.delAccount {
            // Set only inside the callback, so observers hear of the deletion when the provider
            // reports back, not when unRegister returns.
            commandEvent.value = newUnitEvent()
        }
    }
}

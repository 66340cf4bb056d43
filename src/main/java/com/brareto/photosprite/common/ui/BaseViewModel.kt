/*
 * Provides gate checks that view models run before an action. checkLogin tests the cached user
 * info and, if none is present, toasts and opens the login page through the account provider.
 * checkCurrentModel runs checkLogin first and then checks MirrorConfigCache.currentModel against
 * the user's mirror list. Both methods take their provider from ProviderManager's shared instance
 * cache and create and initialise it from the registered class on first use. If no class is
 * registered or creation fails, they throw NullPointerException rather than returning false.
 */
package com.brareto.photosprite.common.ui

import com.brareto.architecture.base.BaseViewModel2
import com.brareto.architecture.base.app as application
import com.brareto.photosprite.providers.account.AccountProvider
import com.brareto.photosprite.providers.mirror.DigitMirrorProvider
import com.brareto.utils_standard.util.ToastUtils
import app.kvstore.MirrorConfigCache
import app.kvstore.UserInfoCache
import app.provider.ProviderManager

open class BaseViewModel : BaseViewModel2() {

    /**
     * Returns true only when a user is logged in and currentModel is a positive id present in the
     * mirror list. Otherwise it toasts, opens a page and returns false.
     */
    suspend fun checkCurrentModel(): Boolean {
        if (!checkLogin()) return false
        // 取已缓存的实现，没有则按注册的实现类创建并初始化
        val digitMirrorProvider = synchronized(ProviderManager) {
            var provider = ProviderManager.instanceCache[DigitMirrorProvider::class.java] as? DigitMirrorProvider
            if (provider == null) {
                val providerClass = ProviderManager.classMap[DigitMirrorProvider::class.java]
                if (providerClass != null) {
                    try {
                        // Any failure in creation or init is printed and leaves the provider null,
                        // which leads to the throw below.
                        provider = providerClass.newInstance() as DigitMirrorProvider
                        provider.init(application.applicationContext)
                        ProviderManager.instanceCache[DigitMirrorProvider::class.java] = provider
                    } catch (e: InstantiationException) {
                        e.printStackTrace()
                        provider = null
                    } catch (e: IllegalAccessException) {
                        e.printStackTrace()
                        provider = null
                    } catch (e: Exception) {
                        e.printStackTrace()
                        provider = null
                    }
                }
            }
            provider
        } ?: throw NullPointerException("not found provider impl : ${DigitMirrorProvider::class.java.simpleName} , please check @Provider")
        // A currentModel of zero or less means nothing is selected. An empty list sends the user to
        // create a mirror, otherwise to the list to choose one.
        if (MirrorConfigCache.currentModel <= 0) {
            // This list is used only to choose which page to send the user to.
            if (digitMirrorProvider.getMyMirrorList(false).isEmpty()) {
                ToastUtils.showShort("没有可用的数字分身，请先制作")
                digitMirrorProvider.toCreatePage()
                return false
            } else {
                ToastUtils.showShort("未选择默认的数字分身，请先选择")
                digitMirrorProvider.toMyMirrorListPage()
                return false
            }
        }
        // A positive id still has to be in this list, so a currentModel of 7 against ids 3 and 5
        // toasts and reopens the list page.
        val mirrorList = digitMirrorProvider.getMyMirrorList()
        if (mirrorList.isEmpty()) {
            ToastUtils.showShort("没有可用的数字分身，请先制作")
            digitMirrorProvider.toCreatePage()
            return false
        }
        return if (mirrorList.any { it.id == MirrorConfigCache.currentModel }) {
            // 走到这里表示 ok
            true
        } else {
            ToastUtils.showShort("当前数字分身不可用，请重新选择")
            digitMirrorProvider.toMyMirrorListPage()
            false
        }
    }

    fun checkLogin(): Boolean {
        if (!UserInfoCache.hasUserInfo) {
            ToastUtils.showShort("请先登录")
            // 取已缓存的实现，没有则按注册的实现类创建并初始化
            val accountProvider = synchronized(ProviderManager) {
                var provider = ProviderManager.instanceCache[AccountProvider::class.java] as? AccountProvider
                if (provider == null) {
                    val providerClass = ProviderManager.classMap[AccountProvider::class.java]
                    if (providerClass != null) {
                        try {
                            provider = providerClass.newInstance() as AccountProvider
                            provider.init(application.applicationContext)
                            ProviderManager.instanceCache[AccountProvider::class.java] = provider
                        } catch (e: InstantiationException) {
                            e.printStackTrace()
                            provider = null
                        } catch (e: IllegalAccessException) {
                            e.printStackTrace()
                            provider = null
                        } catch (e: Exception) {
                            e.printStackTrace()
                            provider = null
                        }
                    }
                }
                provider
            } ?: throw NullPointerException("not found provider impl : ${AccountProvider::class.java.simpleName} , please check @Provider")
            // The method returns false right after opening login, so the caller has to run the
            // check again once the user is back.
            accountProvider.toLoginPage()
            return false
        }
        return true
    }
}

/*
 * Runs a third-party login and then prepares the screen's follow-up state. The request goes
 * through aiDrawLoginApi on the main dispatcher, and the returned login info is stored in
 * AccountCache. A newly registered user gets a "login" stats event and a lookup of a pre-sub
 * product. A gift dialog is shown when the response asks for it and MirrorConfigCache allows it.
 * The flow then ends in getUser, which posts resultState. Stats and main providers are looked up
 * in ProviderManager's caches under its lock and created at most once. The onError callback posts
 * false on messageEvent.
 */
package com.brareto.photosprite.account.vm

import androidx.lifecycle.MutableLiveData
import com.brareto.architecture.base.Event
import com.brareto.architecture.base.newEvent
import com.brareto.architecture.base.newUnitEvent
import com.brareto.architecture.base.app as application
import com.brareto.photosprite.account.api.UserApi
import com.brareto.photosprite.account.api.aiDrawLoginApi
import com.brareto.photosprite.account.bean.ReqThirdLoginBody
import com.brareto.photosprite.common.bean.CompareBean
import com.brareto.photosprite.common.ui.BaseViewModel
import com.brareto.photosprite.providers.main.MainProvider
import com.brareto.photosprite.providers.pay.PayProvider
import com.brareto.photosprite.providers.pay.ProductListBean
import com.brareto.photosprite.providers.stats.StatsProvider
import app.kvstore.AccountCache
import app.kvstore.MirrorConfigCache
import app.kvstore.UserInfoCache
import app.provider.ProviderDelegate
import app.provider.ProviderManager
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class LoginViewModel : BaseViewModel() {
    /**
     * Gets a unit event only after user info has been cached, so observers can take it as the
     * signal that login has finished.
     */
    val resultState = MutableLiveData<Event<*>>()
    val productList = MutableLiveData<ProductListBean>()
    val loading = MutableLiveData(false)
    private val pending = MutableLiveData(false)
    /**
     * The PayProvider is resolved only when value is first read, which happens only on the
     * new-user path.
     */
    private val payProvider: Lazy<PayProvider> = ProviderDelegate(PayProvider::class.java)
    /**
     * Declared on UserApi so the login block, which can call login and getUser unqualified, can
     * reach it directly.
     */
    private suspend fun UserApi.getUser() {
        //fetch user info
        val bean = getUserInfo().data
        UserInfoCache.userInfo = bean
        //mark compare data for refresh
        CompareBean.needRefresh = true
        resultState.value = newUnitEvent()
    }

    fun thirdLogin(body: ReqThirdLoginBody) {
        aiDrawLoginApi(Dispatchers.Main, onError = {
            messageEvent.value = newEvent(false)
        }) {
            // Each null string field is sent as an empty string. A null login_type is sent as 3,
            // but a non-numeric one makes parseInt throw NumberFormatException.
            val loginResult = login(
                Integer.parseInt(body.login_type ?: "3"), body.device_id ?: "", body.source_id
                    ?: "", body.device_info ?: "", body.name ?: "", body.image ?: "",
                body.gender ?: "", body.city ?: "", "", body.phone ?: "",
                body.code ?: "", body.email ?: "", body.password ?: "Oye", body.binding
            )
            AccountCache.updateLoginInfo(loginResult?.data)
            // A null response, null data or null register flag all count as not registered, so a
            // returning user skips stats and products.
            if (loginResult?.data?.register == true) {
                val eventMap: MutableMap<String, Any> = HashMap()
                // Maps the raw login_type for the stats event. For example, "4" becomes "wechat",
                // and a null type becomes "other" even though 3 was sent to login.
                val loginType: String = when (body.login_type) {
                    "3" -> "QQ"
                    "4" -> "wechat"
                    "5" -> "email"
                    "6" -> "phone"
                    "8" -> "device"
                    else -> "other"
                }
                eventMap["type"] = loginType
                // resolve the StatsProvider implementation, creating and caching it on first use
                val statsProvider = synchronized(ProviderManager) {
                    var provider = ProviderManager.instanceCache[StatsProvider::class.java] as? StatsProvider
                    if (provider == null) {
                        val implClass = ProviderManager.classMap[StatsProvider::class.java]
                        if (implClass != null) {
                            // Any failure while creating or initialising the instance is printed
                            // and yields null, which the elvis below turns into a
                            // NullPointerException.
                            provider = try {
                                (implClass.newInstance() as StatsProvider).also {
                                    it.init(application.applicationContext)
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
                } ?: throw NullPointerException(
                    "not found provider impl : " + StatsProvider::class.java.simpleName + " , please check @Provider"
                )
                statsProvider.uploadMapMessage(
                    application, "login", eventMap
                )
                // A new user is offered the pre-sub product; the page opens before getUser closes
                // this screen.
                val products = suspendCoroutine { cont ->
                    payProvider.value.getNewProductListByType(0) { cont.resume(it) }
                }
                // The coroutine stays suspended until the pay callback resumes it. If no product
                // has isPreSub set, productList keeps its earlier value.
                products.firstOrNull { it.isPreSub }?.let { productList.value = it }
            }
            // Both conditions are required, and a null givePop counts as false.
            if(loginResult?.data?.givePop == true && MirrorConfigCache.newUserGift) {
                // resolve the MainProvider implementation, creating and caching it on first use
                val mainProvider = synchronized(ProviderManager) {
                    var provider = ProviderManager.instanceCache[MainProvider::class.java] as? MainProvider
                    if (provider == null) {
                        val implClass = ProviderManager.classMap[MainProvider::class.java]
                        if (implClass != null) {
                            provider = try {
                                (implClass.newInstance() as MainProvider).also {
                                    it.init(application.applicationContext)
                                    ProviderManager.instanceCache[MainProvider::class.java] = it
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
                } ?: throw NullPointerException(
                    "not found provider impl : " + MainProvider::class.java.simpleName + " , please check @Provider"
                )
                // The dialog is requested before getUser runs, so it opens before resultState is
                // posted.
                mainProvider.showNewUserGiftDialog()
            }
            // Runs for new and returning users alike, after any stats, product or gift steps have
            // completed.
            getUser()
        }
    }

}

/*
 * Drives a VIP purchase screen. pay reads the product and VIP description that the screen has put
 * into the two LiveData fields. It then starts either a renewal dialog or an Alipay payment
 * through the lazily resolved PayProvider, and hands the outcome to dealResult. dealResult shows a
 * toast for each outcome; on success it also refreshes the cached user info, reports a stats event
 * and signals finishFlow. messageEvent carries the loading state: it is set true before an Alipay
 * payment and false once a result is handled.
 */
package com.brareto.photosprite.account.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.provider.ProviderDelegate
import app.provider.ProviderManager
import app.kvstore.UserInfoCache
import com.brareto.architecture.base.newEvent
import com.brareto.architecture.base.app as application
import com.brareto.photosprite.account.R
import com.brareto.photosprite.account.api.aiDrawLoginApi
import com.brareto.photosprite.common.bean.VipDescBean
import com.brareto.photosprite.common.ui.BaseViewModel
import com.brareto.photosprite.providers.pay.PayProvider
import com.brareto.photosprite.providers.pay.PayResult
import com.brareto.photosprite.providers.pay.ProductListBean
import com.brareto.photosprite.providers.stats.StatsProvider
import com.brareto.utils_standard.util.ResourceUtils
import com.brareto.utils_standard.util.ToastUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class PreVipViewModel : BaseViewModel() {
    /**
     * Resolved on first access of value through getPayProvider, so no provider lookup happens
     * until pay runs.
     */
    private val payProviderLazy: Lazy<PayProvider> = ProviderDelegate(PayProvider::class.java)
    val productLiveData = MutableLiveData<ProductListBean?>()
    val vipDescLiveData = MutableLiveData<VipDescBean?>()
    /**
     * No replay is configured, so a true emitted while nothing collects is lost rather than
     * delivered later.
     */
    val finishFlow = MutableSharedFlow<Boolean>()

    fun pay() {
        // A null description, or a Renewal other than true, falls to the Alipay branch; in the
        // renewal branch a missing product returns from pay without showing anything.
        if (vipDescLiveData.value?.Renewal == true) {
            getPayProvider().showRenewDialog(productLiveData.value ?: return) {
                dealResult(productLiveData.value, it)
            }
        } else {
            val productId = productLiveData.value?.productId
            // The numeric id falls back to -1 when the product or its id is null; only a null
            // productId stops the payment.
            val id = productLiveData.value?.id ?: -1
            productId?.run {
                // Loading is switched on only here, so the renewal path never shows it.
                messageEvent.value = newEvent(true)
                getPayProvider().aliPay(productId, id) {
                    // dealResult and the LiveData write run inside viewModelScope, so they are
                    // tied to the ViewModel's lifetime.
                    viewModelScope.launch {
                        dealResult(productLiveData.value, it)
                        messageEvent.value = newEvent(false)
                    }
                }
            }
        }
    }

    private fun getPayProvider(): PayProvider {
        return payProviderLazy.value
    }

    fun dealResult(bean: ProductListBean?, result: PayResult) {
        viewModelScope.launch {
            when (result) {
                is PayResult.Success<*> -> {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.account_pay_success))
                    // finish is called only after the refreshed user info has been stored in
                    // UserInfoCache.
                    aiDrawLoginApi {
                        val userData = getUserInfo()
                        UserInfoCache.userInfo = userData.data
                        finish()
                    }
                    val params: HashMap<String, Any> = HashMap()
                    // A null product reports an empty products title; type is always member.
                    params["products"] = bean?.title ?: ""
                    params["type"] = "member"
                    // Cached provider, or a new one created from the registered class and initialised
                    val statsProvider = synchronized(ProviderManager) {
                        // Holding the ProviderManager lock across lookup and creation means a
                        // concurrent caller reuses the instance cached here instead of building a
                        // second one.
                        var cached = ProviderManager.instanceCache[StatsProvider::class.java] as? StatsProvider
                        if (cached == null) {
                            val providerClass = ProviderManager.classMap[StatsProvider::class.java]
                            if (providerClass != null) {
                                var created: StatsProvider? = null
                                try {
                                    val instance = providerClass.newInstance() as StatsProvider
                                    instance.init(application.applicationContext)
                                    ProviderManager.instanceCache[StatsProvider::class.java] = instance
                                    created = instance
                                } catch (e: InstantiationException) {
                                    e.printStackTrace()
                                } catch (e: IllegalAccessException) {
                                    e.printStackTrace()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                // Any exception from newInstance or init is only printed and
                                // leaves created null, so a registered class that fails ends in
                                // the same NullPointerException as a missing registration.
                                cached = created
                            }
                        }
                        cached
                    } ?: throw NullPointerException(
                        "not found provider impl : " + StatsProvider::class.java.simpleName + " , please check @Provider"
                    )
                    statsProvider.uploadMapMessage(application,"pay_success",params)

                }
                is PayResult.Fail -> {
                    // The provider's message is appended directly after the failure text.
                    ToastUtils.showShort(ResourceUtils.getString(R.string.account_pay_failed)+result.msg)
                }
                is PayResult.Cancel -> {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.account_pay_cancel))
                }
            }
            // Runs for every outcome, so loading is cleared even on the renewal path where it was
            // never set.
            messageEvent.value = newEvent(false)
        }
    }

    fun finish() {
        viewModelScope.launch {
            finishFlow.emit(true)
        }
    }
}

/*
 * Runs a purchase on a retention screen and reports how it ends. pay reads the product id from
 * detainLiveData, starts an Alipay payment through the delegated PayProvider and hands the result
 * to dealResult. messageEvent carries true while a payment is in flight and false once it is
 * handled. On success, the user info is fetched and cached, resultEvent emits true and a
 * "pay_success" stats event is uploaded. A failure or cancellation only shows a toast, and
 * closeEvent fires when there is no product to pay for.
 */
package com.brareto.photosprite.account.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.kvstore.UserInfoCache
import app.provider.ProviderDelegate
import app.provider.ProviderManager
import com.brareto.architecture.base.newEvent
import com.brareto.architecture.base.app as application
import com.brareto.photosprite.account.R
import com.brareto.photosprite.account.api.aiDrawLoginApi
import com.brareto.photosprite.common.bean.DetainBean
import com.brareto.photosprite.common.ui.BaseViewModel
import com.brareto.photosprite.providers.pay.PayProvider
import com.brareto.photosprite.providers.pay.PayResult
import com.brareto.photosprite.providers.stats.StatsProvider
import com.brareto.utils_standard.util.ResourceUtils
import com.brareto.utils_standard.util.ToastUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class DetainViewModel: BaseViewModel() {

    /**
     * Holds the offer: pay needs its productid and dealResult reads its title for stats.
     */
    val detainLiveData = MutableLiveData<DetainBean>()
    private val payProvider by ProviderDelegate(PayProvider::class.java)

    /**
     * Created with default settings, so there is no replay: an emission made while nothing
     * collects is lost.
     */
    val closeEvent = MutableSharedFlow<Boolean>()

    val resultEvent = MutableSharedFlow<Boolean>()

    fun pay(from: String) {
        // Null both when detainLiveData has no value yet and when the offer has no productid;
        // either way the screen is closed with a toast.
        val productId = detainLiveData.value?.productid
        if (productId == null) {
            ToastUtils.showShort(ResourceUtils.getString(R.string.account_get_pay_message_failed))
            handlerCloseEvent()
            return
        }
        messageEvent.value = newEvent(true)
        payProvider.aliPay(productId, 0) {
            // Relaunching in viewModelScope runs the result handling on the main dispatcher,
            // whatever thread the callback uses.
            viewModelScope.launch {
                dealResult(from, it)
                // dealResult also resets messageEvent at the end of its own coroutine, so false
                // may be set twice.
                messageEvent.value = newEvent(false)
            }
        }
    }

    private fun handlerCloseEvent() {
        viewModelScope.launch { closeEvent.emit(true) }
    }

    /**
     * Public, so a result can be passed in directly; it does not need pay to have started the
     * payment.
     */
    fun dealResult(from: String, payResult: PayResult) {
        viewModelScope.launch {
            when (payResult) {
                is PayResult.Success<*> -> {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.account_pay_success))
                    // resultEvent emits true only after the fetched user info has been stored in
                    // UserInfoCache.
                    aiDrawLoginApi {
                        val userInfo = getUserInfo()
                        UserInfoCache.userInfo = userInfo.data
                        resultEvent.emit(true)
                    }
                    val map = HashMap<String, Any>()
                    // An empty string is sent when no offer is loaded.
                    map["products"] = detainLiveData.value?.title ?: ""
                    map["from"] = from
                    // Use the cached StatsProvider, or create and initialise the registered implementation
                    val statsProvider = synchronized(ProviderManager) {
                        var found = ProviderManager.instanceCache[StatsProvider::class.java] as? StatsProvider
                        if (found == null) {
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
                                found = created
                            }
                        }
                        found
                    }
                    if (statsProvider == null) {
                        // Thrown inside the coroutine, so it reaches the scope rather than the
                        // caller, and the reset of messageEvent below does not run.
                        throw NullPointerException("not found provider impl : " + StatsProvider::class.java.simpleName + " , please check @Provider")
                    }
                    statsProvider.uploadMapMessage(
                        application,
                        "pay_success",
                        map
                    )
                }
                is PayResult.Fail -> {
                    // The provider's msg is appended right after the failure text, with no
                    // separator.
                    ToastUtils.showShort(ResourceUtils.getString(R.string.account_pay_failed) + payResult.msg)
                }
                is PayResult.Cancel -> {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.account_pay_cancel))
                }
            }
            // Runs after every branch, so the busy state is cleared whether the payment succeeded,
            // failed or was cancelled.
            messageEvent.value = newEvent(false)
        }
    }
}

/*
 * Backs a membership renewal page whose productList and vipDesc are filled by the page before
 * pay() runs. pay() either emits payStartEvent when vipDesc.remind is true, or starts an aliPay
 * order through PayProvider using the product's productId and id and emits the outcome on
 * payResult. If there is no productId, it shows a toast and emits closeEvent instead.
 */
package com.brareto.photosprite.pay.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.provider.ProviderDelegate
import com.brareto.architecture.base.newEvent
import com.brareto.photosprite.common.bean.VipDescBean
import com.brareto.photosprite.common.ui.BaseViewModel
import com.brareto.photosprite.pay.R
import com.brareto.photosprite.providers.pay.PayProvider
import com.brareto.photosprite.providers.pay.PayResult
import com.brareto.photosprite.providers.pay.ProductListBean
import com.brareto.utils_standard.util.ResourceUtils
import com.brareto.utils_standard.util.ToastUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * 会员续费页面VM
 */
class RenewViewModel : BaseViewModel() {

    //续费产品列表
    val productList = MutableLiveData<ProductListBean>()
    val vipDesc = MutableLiveData<VipDescBean>()

    //下单结果
    val payResult = MutableSharedFlow<PayResult>()

    //关闭页面事件(显示toast之后需要关闭页面)
    val closeEvent = MutableSharedFlow<Boolean>()

    //支付开始事件
    val payStartEvent = MutableSharedFlow<Boolean>()

    private val payProvider by ProviderDelegate(PayProvider::class.java)

    //调用下单接口，返回结果
    fun pay() {
        //vipDesc.remind为true时发送支付开始事件
        if (vipDesc.value?.remind == true) {
            // emit suspends, so it is launched in viewModelScope; with the default replay of 0, a
            // collector that is not active at that moment misses the event.
            viewModelScope.launch {
                payStartEvent.emit(true)
            }
        } else {
            val productId = productList.value?.productId
            // A missing product or missing id is sent as -1.
            val payItem = productList.value?.id ?: -1
            if (productId == null) {
                ToastUtils.showShort(ResourceUtils.getString(R.string.pay_get_pay_message_failed))
                handlerCloseEvent()
                return
            }
            // Set to true before the order call and back to false only after the result has been
            // emitted.
            messageEvent.value = newEvent(true)
            payProvider.aliPay(productId, payItem) {
                viewModelScope.launch {
                    payResult.emit(it)
                    messageEvent.value = newEvent(false)
                }
            }
        }
    }

    /**
     * Emits on the same replay-less flow, so the page must already be collecting closeEvent to
     * receive it.
     */
    private fun handlerCloseEvent() {
        viewModelScope.launch {
            closeEvent.emit(true)
        }
    }

}

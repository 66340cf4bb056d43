/*
 * Backs a payment rules page with three separate jobs: formatting an expiry date from a day count,
 * placing an aliPay order, and running a 3-second countdown. pay() follows the renewal flow but
 * first requires agreeState to be true; results go out on payResult and a missing productId leads
 * to closeEvent. The countdown runs in viewModelScope and is published through countDown, whose
 * setter is private.
 */
package com.brareto.photosprite.pay.vm

import android.text.TextUtils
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
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * 支付规则VM
 */
class RuleViewModel : BaseViewModel() {
    //续费产品列表
    val productList = MutableLiveData<ProductListBean>()
    val vipDesc = MutableLiveData<VipDescBean>()

    /**
     * Starts as true, so pay() is allowed until the page clears the agreement.
     */
    val agreeState = MutableLiveData(true)

    //下单结果
    val payResult = MutableSharedFlow<PayResult>()

    //关闭页面事件(显示toast之后需要关闭页面)
    val closeEvent = MutableSharedFlow<Boolean>()

    //倒计时3秒
    var countDown = MutableLiveData<Long>(3)
        private set

    private val payProvider by ProviderDelegate(PayProvider::class.java)

    /**
     * Holds the running countdown so that a second start does not launch a parallel loop.
     */
    private var countDownJob: Job? = null

    /**
     * 格式化日期：传入天数 + 系统当前时间
     */
    fun formatDate(expiredTime: String?): String {
        var resultTime = ""
        if (TextUtils.isEmpty(expiredTime)) {
            resultTime =
                SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))

        } else {
            var day = 0
            try {
                day = expiredTime!!.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val newTime = System.currentTimeMillis() + day * 24 * 60 * 60 * 1000.toLong()
            val currentDate = Date(newTime)
            val secondFormat = SimpleDateFormat("yyyy-MM-dd")
            resultTime = secondFormat.format(currentDate)
        }
        return resultTime
    }

    fun pay() {
        // A null agreeState counts as not agreed.
        if (agreeState.value != true) {
            ToastUtils.showShort(ResourceUtils.getString(R.string.pay_agree_first))
            return
        }
        val productId = productList.value?.productId
        val payItem = productList.value?.id ?: -1
        if (productId == null) {
            ToastUtils.showShort(ResourceUtils.getString(R.string.pay_get_pay_message_failed))
            handlerCloseEvent()
            return
        }
        messageEvent.value = newEvent(true)
        payProvider.aliPay(productId, payItem) {
            viewModelScope.launch {
                payResult.emit(it)
                messageEvent.value = newEvent(false)
            }
        }
    }


    fun startCountDown() {
        //初始化倒数3秒
        countDown.value = 3L
        // A new job starts only when none exists or the previous one has finished. If the
        // countdown is called again mid-run, the value resets to 3 and the existing loop keeps
        // counting from there.
        if (countDownJob == null || countDownJob?.isActive == false) {
            countDownJob = viewModelScope.launch {
                // Counts 3→2→1→0, one step per second, and stops at 0, which takes about three
                // seconds in total.
                while ((countDown.value ?: 0L) > 0) {
                    delay(1000)
                    countDown.value = (countDown.value ?: 0L) - 1
                }
            }
        }

    }

    private fun handlerCloseEvent() {
        viewModelScope.launch {
            closeEvent.emit(true)
        }
    }
}

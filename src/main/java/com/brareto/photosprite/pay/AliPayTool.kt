/*
 * Launches an Alipay payment with the activity on top at call time, then turns the SDK result
 * status into a PayResult for the callback. Statuses 9000 and 8000 lead to polling the order
 * status by order id, 6001 reports a cancel, and any other status reports failure with the SDK
 * memo or a fallback string.
 */
package com.brareto.photosprite.pay

import activity.ActivityStack
import com.alipay.sdk.app.PayTask
import com.brareto.photosprite.pay.api.payApi
import com.brareto.photosprite.pay.bean.OrderBeanRESP
import com.brareto.photosprite.providers.main.MainProvider
import com.brareto.photosprite.providers.pay.PayResult
import com.brareto.utils_standard.util.ResourceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.provider.ProviderDelegate

class AliPayTool {

    private val mainProvider by ProviderDelegate(MainProvider::class.java)

    fun pay(orderBean: OrderBeanRESP, callback: (PayResult) -> Unit) {
        // Read before launching, so PayTask gets the activity that was on top when pay was called,
        // not when the IO block runs.
        val topActivity = ActivityStack.currentActivity()

        GlobalScope.launch(Dispatchers.Main) {
            // 异步获取 支付结果
            val result = withContext(Dispatchers.IO) {

                val payTask = PayTask(topActivity)
                // 调起支付
                payTask.payV2(orderBean.alipay, true)
            }

            val memo = result["memo"]
            val resultStatus = result["resultStatus"]
            val resultData = result["result"]

            when (resultStatus) {
                "9000", "8000" -> {
                    // 8000 表示结果处理中，稍等后再查询
                    if (resultStatus == "9000") {
                        verifyOrder(orderBean, callback)
                    } else {
                        delay(1500)
                        verifyOrder(orderBean, callback)
                    }
                }
                "6001" -> {
                    //用户点击了取消按钮
                    callback(PayResult.onCancel())
                }
                else -> {
                    callback(PayResult.onFail(memo ?: ResourceUtils.getString(R.string.pay_pay_failed)))
                }
            }
        }
    }

    private fun verifyOrder(
        orderBean: OrderBeanRESP,
        callback: (PayResult) -> Unit
    ) {

        // Order status 1 reports success and returns; 0 waits a second and polls again; any other
        // value, or missing data, throws at once.
        payApi(onError = {
            callback(PayResult.onFail(it.message ?: ""))
        }) {
            // 查询最多6次，每次 1秒
            for (i in 0..5) {
                val callStatus = getOrderStatus(orderBean.orderId)
                val status = callStatus.data
                if (status?.status == 1) {
                    callback(PayResult.onSuccess(status))
                    return@payApi
                }
                if (status?.status != 0)
                    throw NullPointerException("")
                else {
                    delay(1000)
                }
            }

            // Reached only when all six reads returned status 0.
            throw NullPointerException(ResourceUtils.getString(R.string.pay_check_failed))
        }
    }
}

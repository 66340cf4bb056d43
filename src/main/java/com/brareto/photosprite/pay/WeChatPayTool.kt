/*
 * Starts a WeChat app payment for a server-created order and reports the result through one
 * PayResult callback. pay sends a PayReq built from the order's wx fields, then waits for the SDK
 * response on WeChatEntryProvider's pay event. An ERR_OK response is confirmed with the server:
 * verifyOrder polls the order status through payApi. Cancel and other codes are reported at once.
 */
package com.brareto.photosprite.pay

import androidx.lifecycle.Observer
import app.provider.ProviderDelegate
import com.brareto.architecture.base.app
import com.brareto.photosprite.pay.api.payApi
import com.brareto.photosprite.pay.bean.OrderBeanRESP
import com.brareto.photosprite.providers.pay.PayResult
import com.brareto.photosprite.providers.wechat_entry.WeChatEntryProvider
import com.brareto.utils_standard.util.ResourceUtils
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.delay

class WeChatPayTool {
    private val wechatEntryProvider: WeChatEntryProvider by ProviderDelegate(WeChatEntryProvider::class.java)
    private val wxApi: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(
            app,
            "YOUR_WECHAT_APP_ID"
        ).apply {
            registerApp("YOUR_WECHAT_APP_ID")
        }
    }

    fun pay(orderBean: OrderBeanRESP, callback: (PayResult) -> Unit) {
        // Checked first, so no request is built when the WeChat app is not there to receive it.
        if (!wxApi.isWXAppInstalled) {
            callback(PayResult.onFail(ResourceUtils.getString(R.string.pay_unInstall_wechat)))
            return
        }

        val req = PayReq()
        req.appId = orderBean.wx?.appId
        req.partnerId = orderBean.wx?.mchid
        req.prepayId = orderBean.wx?.prepayId
        req.packageValue = "Sign=WXPay"
        req.nonceStr = orderBean.wx?.nonceStar
        req.timeStamp = orderBean.wx?.timeStamp
        req.sign = orderBean.wx?.paySign
        wxApi.sendReq(req)

        // observeForever has no lifecycle owner, so the observer removes itself on the first
        // response it gets; without that, later pay events would call this callback again.
        wechatEntryProvider.getPayEvent<BaseResp?>().observeForever(object : Observer<BaseResp?> {
            override fun onChanged(resp: BaseResp?) {
                wechatEntryProvider.getPayEvent<BaseResp?>().removeObserver(this)
                // A null resp also falls to the else branch and is reported with the unknown-error
                // text.
                when (resp?.errCode) {
                    BaseResp.ErrCode.ERR_OK -> {
                        verifyOrder(orderBean, callback)
                    }

                    BaseResp.ErrCode.ERR_USER_CANCEL -> callback(PayResult.onCancel())
                    else -> callback(
                        PayResult.onFail(
                            resp?.errStr ?: ResourceUtils.getString(R.string.pay_unknow_error)
                        )
                    )
                }
            }
        })
    }

    /**
     * 客户端本地调起微信支付成功后（收到ERR_OK），获取订单状态
     * 如果未支付成功，需要隔一段时间查询一次
     */
    private fun verifyOrder(resp: OrderBeanRESP, callback: (PayResult) -> Unit) {
        payApi(
            onError = {
                callback(PayResult.onFail(it.message ?: ""))
            }
        ) {
            // Six attempts, i = 0 through 5. Status 0 waits one second before the next query, so
            // an order that stays unpaid is queried six times over about six seconds.
            for (i in 0..5) {
                val data = getOrderStatus(resp.orderId).data
                when {
                    data?.status == 1 -> {
                        callback(PayResult.onSuccess(data))
                        return@payApi
                    }

                    data?.status == 0 -> {//未支付
                        delay(1000)
                    }

                    else -> {
                        // A status other than 0 or 1, or missing data, stops polling at once with
                        // an empty message.
                        throw NullPointerException("")
                    }
                }
            }
            throw NullPointerException(ResourceUtils.getString(R.string.pay_check_failed))
        }
    }
}

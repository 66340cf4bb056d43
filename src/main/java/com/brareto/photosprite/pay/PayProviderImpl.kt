/*
 * Loads product lists and starts Alipay or WeChat payments by creating a server order through
 * payApi and passing the returned order data to the matching pay tool; it also shows the renewal
 * dialog. Results go back only through the supplied callbacks. Errors that reach payApi's onError
 * become an empty list or a fail result with the exception message. The renewal dialog gets its
 * product from a "bean" argument, and its callback is stored on RenewDialog itself before the
 * dialog is added.
 */
package com.brareto.photosprite.pay

import android.os.Bundle

import activity.ActivityStack
import com.brareto.architecture.network.JsonRequestBody
import com.brareto.photosprite.pay.api.payApi
import com.brareto.photosprite.pay.ui.RenewDialog
import com.brareto.photosprite.providers.pay.PayProvider
import com.brareto.photosprite.providers.pay.PayResult
import com.brareto.photosprite.providers.pay.ProductListBean
import com.brareto.utils_standard.util.ResourceUtils

class PayProviderImpl : PayProvider {

    /**
     * A goodType of -1 requests both lists: type 1 first, then type 0, joined in that order. A
     * null data from either request is skipped, so the other list is still delivered. Any error
     * passed to onError yields an empty list.
     */
    override fun getNewProductListByType(
        goodType: Int,
        type: Int,
        callback: (List<ProductListBean>) -> Unit
    ) {
        payApi(onError = {
            callback.invoke(arrayListOf())
        }, call = {
            val beanList = arrayListOf<ProductListBean>()
            if (goodType == -1) {
                val memberRespList = getProductList(1, type).data
                val extraList = getProductList(0, type).data
                memberRespList?.let {
                    beanList.addAll(it)
                }
                extraList?.let {
                    beanList.addAll(it)
                }
                callback.invoke(beanList)
            } else {
                val list = getProductList(goodType, type).data
                list?.let { beanList.addAll(it) }
                callback.invoke(beanList)
            }
        })
    }

    override fun aliPay(productId: String, payItem: Int, callback: (PayResult) -> Unit) {
        // If the order response has no data, the server's msg is used when it is non-empty;
        // otherwise the localized create-order-failed string is used. return@payApi exits only the
        // call block.
        payApi(onError = {
            callback.invoke(PayResult.onFail(it.message ?: ""))
        }, call = {
            val request = JsonRequestBody()
            request.addProperty("productId", productId)
            request.addProperty("payType", "alipay")
            request.addProperty("payItem", payItem)
            val orderBeanRESP = createOrder(request)
            val data = orderBeanRESP.data
            if (data == null) {
                val errorMsg = orderBeanRESP.msg.takeIf { !it.isNullOrEmpty() }
                    ?: ResourceUtils.getString(R.string.pay_create_order_failed)
                callback.invoke(PayResult.onFail(errorMsg))
                return@payApi
            } else {
                AliPayTool().pay(data, callback)
            }
        })
    }

    /**
     * Follows the same order flow as aliPay but with payType "wx". The order data goes to
     * WeChatPayTool, which also receives the callback for the final result.
     */
    override fun wechatPay(productId: String, payItem: Int, callback: (PayResult) -> Unit) {
        payApi(onError = {
            callback.invoke(PayResult.onFail(it.message ?: ""))
        }, call = {
            val request = JsonRequestBody()
            request.addProperty("productId", productId)
            request.addProperty("payType", "wx")
            request.addProperty("payItem", payItem)
            val orderBeanRESP = createOrder(request)
            val data = orderBeanRESP.data
            if (data == null) {
                val errorMsg = orderBeanRESP.msg.takeIf { !it.isNullOrEmpty() }
                    ?: ResourceUtils.getString(R.string.pay_create_order_failed)
                callback.invoke(PayResult.onFail(errorMsg))
            } else {
                WeChatPayTool().pay(data, callback)
            }
        })
    }

    override fun showRenewDialog(
        bean: ProductListBean,
        callback: (PayResult) -> Unit
    ) {
        // If there is no current activity, the method returns without invoking the callback.
        val hostActivity = ActivityStack.currentActivity() ?: return
        val dialog = RenewDialog()
        val bundle = Bundle()
        bundle.putParcelable("bean", bean)
        dialog.arguments = bundle
        // The callback is stored before the duplicate check. A second call therefore replaces the
        // stored callback even when no new dialog is added.
        RenewDialog.resultCallback =
            callback

        // The simple class name serves as the fragment tag. If a RenewDialog is found under that
        // tag, one is already attached and no second one is added.
        val tag = dialog.javaClass.simpleName
        val fragmentManager = hostActivity.supportFragmentManager
        val fragment = fragmentManager.findFragmentByTag(tag)
        if (fragment != null && fragment is RenewDialog) {
            // already shown, nothing to add
        } else {
            fragmentManager.beginTransaction().setCustomAnimations(
                com.brareto.photosprite.common.R.anim.common_anim_translate_bottom_in,
                com.brareto.photosprite.common.R.anim.common_anim_translate_bottom_out
            ).add(dialog, tag).commit()
        }
    }

    override fun showPaymentDialog(
        name: String,
        price: Float,
        productId: String,
        autoRenew: Boolean,
        type: Int,
        showPrivilege: Int,
        callback: (PayResult) -> Unit
    ) = Unit

    override fun showPreSubDialog(
        name: String,
        price: Float,
        title: String,
        count: Int,
        callback: (PayResult) -> Unit
    ) {
        // Reports failure immediately with an empty message; no dialog is shown.
        callback.invoke(PayResult.onFail(""))
    }

    override fun showSubscribeDialog(
        name: String,
        price: Float,
        title: String,
        planId: String,
        discountType: Int,
        callback: (PayResult) -> Unit
    ) = Unit
}

package com.brareto.photosprite.providers.pay

import android.annotation.SuppressLint
import android.content.Context
import app.provider.ModuleLifecycle

/**
 * Every dialog and payment call here reports its outcome through a PayResult callback rather than
 * a return value.
 */
interface PayProvider : ModuleLifecycle {

    fun showPreSubDialog(name:String,price:Float,title:String,count:Int,callback:(PayResult)->Unit)
    /**
     * 弹出续费dialog
     */
    fun showRenewDialog(productListBean: ProductListBean, callback:(PayResult)->Unit)

    /**
     * 弹出支付方式dialog
     * @param name :购买商品名称
     * @param price :价格
     * @param productId :商品id
     * @param autoRenew :商品是否支持续费，支持后会勾选自动续费提醒
     * @param type :是否是会员商品，0非会员，1会员
     * @param showPrivilege :是否显示会员专享权益，type为1有效
     * @param callback :返回
     */
    fun showPaymentDialog(
        name: String,
        price: Float,
        productId: String,
        autoRenew: Boolean = false,
        type: Int = 0,
        showPrivilege:Int,
        callback: (PayResult) -> Unit,
    )

    /**
     *type 0line ，1year
     */
    @SuppressLint("CheckResult")
    fun getNewProductListByType(
        type: Int = 0,
        page: Int = 0,
        callback: (List<ProductListBean>) -> Unit,
    )

    /**
     * 调起支付宝
     * @param callback 支付结果
     */
    fun aliPay(productId: String, payItem: Int, callback: (PayResult) -> Unit)

    /**
     * 唤起微信
     * @param callback 支付结果
     */
    fun wechatPay(productId: String, payItem: Int, callback: (PayResult) -> Unit)

    /**
     * Adds nothing beyond the ModuleLifecycle default, so implementers can override it for their
     * own setup.
     */
    override fun init(context: Context) {
        super.init(context)
    }

    /**
     * Unlike showPaymentDialog, this has no default arguments, so every parameter must be passed.
     */
    fun showSubscribeDialog(name:String,price:Float,title: String,planId:String,discountType:Int,callback: (PayResult) -> Unit)

}

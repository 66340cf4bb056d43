/*
 * Declares the Retrofit suspend endpoints for orders: listing products, creating an order and
 * reading an order's status, each wrapped in BaseBean. verifyOrder polls getOrderStatus after a
 * payment.
 */
package com.brareto.photosprite.pay.api

import com.brareto.photosprite.common.bean.BaseBean
import com.brareto.photosprite.pay.bean.OrderBeanRESP
import com.brareto.photosprite.pay.bean.SubscribeStatusBean
import com.brareto.photosprite.providers.pay.ProductListBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface OrderApi {

    /**
     * 获取服务列表
     */
    @GET("order/items")
    suspend fun getProductList(
        @Query("goodType") goodType: Int?,
        @Query("type") type: Int?
    ): BaseBean<List<ProductListBean>>

    /**
     * 获取订单状态
     */
    @GET("order/info")
    suspend fun getOrderStatus(
        @Query("orderId") orderId: String?
    ): BaseBean<SubscribeStatusBean>


    /**
     * 创建订单
     */
    @POST("order/create")
    suspend fun createOrder(@Body req: RequestBody): BaseBean<OrderBeanRESP>
}

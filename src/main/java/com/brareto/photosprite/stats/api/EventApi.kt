package com.brareto.photosprite.stats.api

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 统计事件上报接口
 */
interface EventApi {
    /**
     * 上报事件
     * @param event 事件编号
     * @param ext 事件参数
     */
    @FormUrlEncoded
    @POST("app/event")
    suspend fun postEvent(@Field("event") event:String,@Field("ext") ext:String?): Any
}

/*
 * Declares the Retrofit endpoints for template tasks and feature config. Each is a suspend
 * function that returns the response wrapped in BaseBean and is called through the helpers in
 * TemplateApi_ApiImpl.
 */
package com.brareto.photosprite.template.api

import com.brareto.photosprite.common.bean.BaseBean
import com.brareto.photosprite.providers.TaskInfoBean
import com.brareto.photosprite.template.bean.TaskSubmitResultBean
import com.brareto.photosprite.template.bean.TaskSuperBean
import com.brareto.photosprite.template.bean.TemplateBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface TemplateService {
    @GET("task/info")
    suspend fun getTaskInfo(@Query("taskId") taskId: Long): BaseBean<TaskInfoBean>

    @POST("task/submit")
    suspend fun submitTask(@Body body: RequestBody): BaseBean<TaskSubmitResultBean>

    @GET("config/feature")
    suspend fun getFeatureConfig(@Query("id") id: Int): BaseBean<TemplateBean>

    /**
     * Posts to the same task/submit path with the same body type as submitTask.
     */
    @POST("task/submit")
    suspend fun submitTaskRaw(@Body body: RequestBody): BaseBean<TaskSubmitResultBean>

    /**
     * Sends taskId and url as form-encoded fields rather than as a JSON body.
     */
    @FormUrlEncoded
    @POST("task/super")
    suspend fun submitSuperTask(
        @Field("taskId") taskId: Long,
        @Field("url") url: String
    ): BaseBean<TaskSuperBean>
}

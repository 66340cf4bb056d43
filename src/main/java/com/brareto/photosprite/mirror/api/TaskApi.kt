/*
 * Declares Retrofit endpoints to list and delete models, fetch one task's info and submit a task;
 * every call suspends.
 */
package com.brareto.photosprite.mirror.api

import com.brareto.photosprite.common.bean.BaseBean
import com.brareto.photosprite.common.bean.BasePageBean
import com.brareto.photosprite.mirror.bean.TaskSubmitResultBean
import com.brareto.photosprite.providers.TaskInfoBean
import com.brareto.photosprite.providers.mirror.ModelBean

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface TaskApi {

    @GET("task/model")
    suspend fun getModelList(): BasePageBean<ModelBean>

    /**
     * Retrofit requires FormUrlEncoded for Field parameters, so the id is sent in a form body.
     */
    @FormUrlEncoded
    @POST("task/model/del")
    suspend fun deleteModel(@Field("id") id: String): BaseBean<Any>

    @GET("task/info")
    suspend fun getTaskInfo(
        @Query("taskId") taskId: Long,
    ): BaseBean<TaskInfoBean>

    /**
     * The caller builds the body, so the caller sets its content type.
     */
    @POST("task/submit")
    suspend fun submitTask(
        @Body body: RequestBody
    ): BaseBean<TaskSubmitResultBean>

}

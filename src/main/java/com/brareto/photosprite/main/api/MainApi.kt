/*
 * Declares the Retrofit endpoints the main module calls: task detail, listing and deletion, app
 * configuration, and the home banner and feature lists, each as a suspend function returning a
 * wrapped bean.
 */
package com.brareto.photosprite.main.api

import com.brareto.photosprite.common.bean.BaseBean
import com.brareto.photosprite.common.bean.BasePageBean
import com.brareto.photosprite.main.bean.HomeBannerBean
import com.brareto.photosprite.main.bean.HomeDataBean
import com.brareto.photosprite.providers.TaskInfoBean
import com.brareto.photosprite.providers.main.AppConfig
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MainApi {

    @GET("task/info")
    suspend fun getTaskInfo(@Query("taskId") taskId: Long): BaseBean<TaskInfoBean>

    /**
     * When callers omit taskType, the query sends 2.
     */
    @GET("task/list")
    suspend fun getTaskList(@Query("taskType") taskType: Int = 2): BasePageBean<TaskInfoBean>

    /**
     * The id goes in a form-encoded request body, not in the query string.
     */
    @FormUrlEncoded
    @POST("task/del")
    suspend fun deleteTask(@Field("id") taskId: String): BaseBean<Any>

    @GET("config/app")
    suspend fun getAppConfig(): BaseBean<AppConfig>

    @GET("config/banner")
    suspend fun getHomeBanner(): BasePageBean<HomeBannerBean>

    @GET("config/features")
    suspend fun getHomeFeatures(): BasePageBean<HomeDataBean>
}

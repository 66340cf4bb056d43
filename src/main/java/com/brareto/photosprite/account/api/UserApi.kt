/*
 * Declares the app backend's account endpoints: login, phone binding, SMS codes, account closing,
 * profile and Alipay agreement handling. Paths are relative, so they resolve against the
 * configured base URL, and the first three calls return nullable beans while the rest do not.
 */
package com.brareto.photosprite.account.api

import com.brareto.photosprite.account.bean.SubManagerBean
import com.brareto.photosprite.common.bean.BaseBean
import com.brareto.photosprite.providers.account.LoginInfoRESP
import com.brareto.photosprite.providers.account.UserInfo
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface UserApi {
    @FormUrlEncoded
    @POST("user/login")
    suspend fun login(
        @Field("loginType") loginType: Int,
        @Field("deviceId") deviceId: String,
        @Field("openId") openId: String,
        @Field("deviceInfo") deviceInfo: String,
        @Field("name") name: String,
        @Field("image") photoUrl: String,
        @Field("gender") gender: String,
        @Field("city") city: String,
        @Field("afid") afid: String,
        @Field("phone") phone: String,
        @Field("code") code: String,
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("binding") binding: Boolean
    ): BaseBean<LoginInfoRESP>?

    @FormUrlEncoded
    @POST("user/login")
    suspend fun bindPhone(
        @Field("phone") phone: String,
        @Field("code") code: String,
        @Field("binding") binding: Boolean = true,
        @Field("loginType") loginType: Int = 6,
        @Field("deviceId") deviceId: String = "",
        @Field("openId") openId: String = "",
        @Field("deviceInfo") deviceInfo: String = "",
        @Field("name") name: String = "",
        @Field("image") photoUrl: String = "",
        @Field("gender") gender: String = "",
        @Field("city") city: String = "",
        @Field("afid") afid: String = "",
        @Field("email") email: String = "",
        @Field("password") password: String = ""
    ): BaseBean<LoginInfoRESP>?

    @GET("user/smsCode")
    suspend fun requestSmsCode(
        @Query("mobile") phone: String
    ): BaseBean<LoginInfoRESP>?

    @POST("user/close")
    suspend fun closeUser(): BaseBean<*>

    /**
     * The return type is non-null, so an empty body cannot come back as null here, unlike the
     * login calls.
     */
    @GET("user/mine")
    suspend fun getUserInfo(): BaseBean<UserInfo>

    /**
     * Reads agreement data as a SubManagerBean from a v4/aidraw path rather than user/.
     */
    @GET("v4/aidraw/pay/ali/agreement")
    suspend fun getAliAgreement(): BaseBean<SubManagerBean>

    @FormUrlEncoded
    @POST("v4/aidraw/pay/ali/agreementDel")
    suspend fun unbindAliAgreement(
        @Field("agreementNo")
        agreementNo: String
    ): BaseBean<*>
}

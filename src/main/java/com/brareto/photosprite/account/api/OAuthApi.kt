/*
 * Declares Retrofit GET calls to the WeChat and QQ open platforms that exchange a code for a
 * WeChat token and fetch user profiles. Every path is an absolute URL, so Retrofit sends it as
 * given and ignores the base URL from the service's config.
 */
package com.brareto.photosprite.account.api

import com.brareto.photosprite.account.bean.QQUserInfoBean
import com.brareto.photosprite.account.bean.WxAccessTokenBean
import com.brareto.photosprite.account.bean.WxUserInfoBean
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Each method returns a nullable bean, so callers must handle a missing body.
 */
interface OAuthApi {

    // 获取微信用户信息
    @GET("https://api.weixin.qq.com/sns/userinfo")
    suspend fun getWxUserInfo(
        @Query("access_token")
        accessToken: String,
        @Query("openid")
        openId: String
    ): WxUserInfoBean?

    // 获取QQ用户信息
    @GET("https://graph.qq.com/user/get_user_info")
    suspend fun getQqUserInfo(
        @Query("access_token")
        accessToken: String,
        @Query("openid")
        openId: String,
        @Query("oauth_consumer_key")
        oauthKey: String
    ): QQUserInfoBean?

    // 获取微信accessToken
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    suspend fun getWxAccessToken(
        @Query("code")
        code: String,
        @Query("secret")
        secret: String,
        @Query("appid")
        appId: String,
        @Query("grant_type")
        grantType: String
    ): WxAccessTokenBean?

}

package com.brareto.photosprite.account.bean

/** WeChat sns/oauth2/access_token answer; errcode/errmsg are set instead on an error. */
data class WxAccessTokenBean(
    var access_token: String = "",
    var expires_in: Long = 0,
    var refresh_token: String = "",
    var openid: String = "",
    var scope: String = "",
    var unionid: String = "",
    var errcode: String = "",
    var errmsg: String = ""
)

package com.brareto.photosprite.account.bean

/** WeChat sns/userinfo answer. */
data class WxUserInfoBean(
    var openid: String = "",
    var unionid: String = "",
    var nickname: String = "",
    var sex: String = "",
    var headimgurl: String = "",
    var city: String = ""
)

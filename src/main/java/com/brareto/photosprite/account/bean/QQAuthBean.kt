package com.brareto.photosprite.account.bean

/** The QQ sign-in result (IUiListener.onComplete JSON). */
data class QQAuthBean(
    var access_token: String = "",
    var openid: String = "",
    var expires_in: String = ""
)

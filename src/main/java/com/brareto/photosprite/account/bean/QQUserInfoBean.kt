package com.brareto.photosprite.account.bean

/** graph.qq.com user/get_user_info answer; ret < 0 is an error. */
data class QQUserInfoBean(
    var ret: Int = -1,
    var msg: String = "",
    var nickname: String = "",
    var gender: String = "",
    var figureurl_qq_1: String = ""
)

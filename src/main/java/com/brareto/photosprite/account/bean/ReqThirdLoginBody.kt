package com.brareto.photosprite.account.bean

/**
 * Login form gathered from a sign-in (QQ, WeChat, email or phone); LoginViewModel sends it to
 * user/login. login_type: 3 QQ, 4 WeChat, 5 email, 6 phone, 8 device.
 */
class ReqThirdLoginBody {
    var email: String? = null
    var password: String? = null
    var login_type: String? = null
    var gender: String? = null
    var image: String? = null
    var name: String? = null
    var source_id: String? = null
    var union_id: String? = null
    var city: String? = null
    var device_id: String? = null
    var device_info: String? = null
    var phone: String? = null
    var code: String? = null
    var binding: Boolean = false
}

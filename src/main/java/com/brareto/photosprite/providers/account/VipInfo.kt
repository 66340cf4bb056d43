/*
 * Holds VIP data: Umeng alias info, access and VIP tokens, and a nested profile with VIP dates;
 * every nested type is Serializable so the whole graph serializes.
 */
package com.brareto.photosprite.providers.account

import java.io.Serializable

class VipInfo : Serializable {
    var umeng: UmengData?=null

    var accessToken: String = ""

    var vipToken: String = ""

    var userUnionInfo: UserUnionInfo? = null

    class UserUnionInfo : Serializable {
        /**ID */
        var id: String = ""

        var name: String = ""

        var desc: String = ""

        var image: String = ""

        /**最后登录时间 */
        var lastLogin: String = ""

        var email: String = ""

        var gender: String = ""

        var birthday: String = ""

        var coverImage: String = ""

        var ageLevel: String = ""

        var city: String = ""

        /**注册时间 */
        var registerTime: String = ""

        var vipLevel: String = ""

        /**
         * The VIP dates are Long with default 0, unlike the String profile fields.
         */
        var vipEndDate: Long = 0L

        /**开始时间*/
        var vipStartDate: Long = 0L
    }
}

/*
 * Holds user info as refreshUserInfoByServer returns it: mobile fields, a nested User and a nested
 * Vip period.
 */
package com.brareto.photosprite.providers.account

import java.io.Serializable

class UserInfo : Serializable {

    val isMobile: Boolean = false

    var user: User? = null

    /**
     * status : false
     * begin : 0
     * beginUnix : 0
     * end : 0
     * endUnix : 0
     */
    var vip: Vip? = null
    val mobile: String = ""

    /**
     * The nested classes are Serializable too, since Java serialization of UserInfo fails on any
     * referenced non-serializable object.
     */
    class Vip : Serializable {
        var status = ""
        var begin = ""
        var beginUnix = ""
        var end = ""
        var endUnix = ""
    }

    class User : Serializable {
        var id = ""

        var avatar = ""

        var name = ""

        var created = ""

        var accessToken = ""

        var expiresIn = ""
    }
}

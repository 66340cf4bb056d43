/*
 * Key strings naming the login and pay channels on LiveEventBus.
 */
package com.brareto.photosprite.wechat_entry

object WxEventKey {
    const val WX_PAY_EVENT = "wxPayEvent"
    const val WX_LOGIN_EVENT = "wxLoginEvent"
}

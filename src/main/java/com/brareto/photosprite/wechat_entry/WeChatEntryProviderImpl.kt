/*
 * Exposes the login and pay events as LiveEventBus observables looked up by the WxEventKey
 * constants, so callers subscribe without handling the key strings.
 */
package com.brareto.photosprite.wechat_entry

import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable
import com.brareto.photosprite.providers.wechat_entry.WeChatEntryProvider

class WeChatEntryProviderImpl : WeChatEntryProvider {
    override fun <T> getLoginEvent(): Observable<T> = LiveEventBus.get(WxEventKey.WX_LOGIN_EVENT)

    override fun <T> getPayEvent(): Observable<T> = LiveEventBus.get(WxEventKey.WX_PAY_EVENT)
}

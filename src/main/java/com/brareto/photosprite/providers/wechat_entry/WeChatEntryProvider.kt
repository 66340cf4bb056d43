/*
 * Declares the login and pay event streams as LiveEventBus observables, with the payload type T
 * chosen by the caller.
 */
package com.brareto.photosprite.providers.wechat_entry

import android.content.Context
import app.provider.ModuleLifecycle
import com.jeremyliao.liveeventbus.core.Observable

interface WeChatEntryProvider : ModuleLifecycle {

    override fun init(context: Context) {
        super<ModuleLifecycle>.init(context)
    }

    fun <T> getLoginEvent(): Observable<T>

    fun <T> getPayEvent(): Observable<T>
}

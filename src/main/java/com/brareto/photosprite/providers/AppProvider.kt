/*
 * Declares the services the App module exposes: channel and version info, lifecycle init, and
 * suspending third-party SDK setup.
 */
package com.brareto.photosprite.providers

import android.content.Context
import app.provider.ModuleLifecycle
import kotlin.Pair

/**
 * App 模块相关服务
 */
interface AppProvider : ModuleLifecycle {

    /**
     * 应用渠道号
     */
    val appChannel: String

    /**
     * 应用版本号
     */
    val appVersionCode: Int

    /**
     * 应用版本名
     */
    val appVersionName: String

    /**
     * Adds nothing of its own and delegates straight to the ModuleLifecycle default.
     */
    override fun init(context: Context) {
        super.init(context)
    }

    /**
     * 初始化三方SDK
     * 同步挂起方式
     */
    suspend fun initThirdPartSdkSuspend(): Pair<Boolean, String>
}

/*
 * Base contract for provider modules: init runs on each newly created instance, and does nothing
 * by default.
 */
package app.provider

import android.content.Context

interface ModuleLifecycle {
    /** 模块实例创建后调用的初始化 */
    fun init(context: Context) {
        //只做初始化
    }
}

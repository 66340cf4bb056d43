/*
 * Logging contract shared across modules, with a mutable default tag and an enable flag.
 */
package com.brareto.photosprite.providers.logger

import app.provider.ModuleLifecycle

/**
 * 日志组件，供各个module接入，打印日志
 */
interface LogProvider : ModuleLifecycle {

    /**
     * tag
     */
    var tag: String

    /**
     * 是否可用
     */
    var enable: Boolean

    /**
     * The default reads tag at call time, so callers that pass only objects must name obj.
     */
    fun d(tag: String = this.tag, vararg obj: Any?)
    fun e(tag: String = this.tag, vararg obj: Any?)
    fun i(tag: String = this.tag, vararg obj: Any?)
    fun v(tag: String = this.tag, vararg obj: Any?)
    fun w(tag: String = this.tag, vararg obj: Any?)
    fun log(level: Int, tag: String = this.tag, vararg obj: Any?)
}

/*
 * Forwards leveled log calls to LogUtils only while the mutable enable flag is true. Each
 * shorthand method maps to an android.util.Log priority and goes through log, so the flag is
 * checked in one place. enable starts false, so nothing is written until a caller sets it.
 */
package com.brareto.lib.logger

import android.util.Log
import com.brareto.photosprite.providers.logger.LogProvider
import com.brareto.utils_standard.util.LogUtils

class LogProviderImpl : LogProvider {

    override var tag: String = "LogProviderImpl"

    override var enable: Boolean = false

    override fun d(tag: String, vararg obj: Any?) {
        log(Log.DEBUG, tag, *obj)
    }

    override fun e(tag: String, vararg obj: Any?) {
        log(Log.ERROR, tag, *obj)
    }

    override fun i(tag: String, vararg obj: Any?) {
        log(Log.INFO, tag, *obj)
    }

    override fun log(level: Int, tag: String, vararg obj: Any?) {
        runIfEnabled {
            LogUtils.log(level, tag, *obj)
        }
    }

    override fun v(tag: String, vararg obj: Any?) {
        log(Log.VERBOSE, tag, *obj)
    }

    override fun w(tag: String, vararg obj: Any?) {
        log(Log.WARN, tag, *obj)
    }

    private fun runIfEnabled(block: () -> Unit) {
        if (enable) {
            block()
        }
    }

}

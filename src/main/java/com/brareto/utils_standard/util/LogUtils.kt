package com.brareto.utils_standard.util

import android.util.Log

object LogUtils {

    private const val TAG = "LogUtils"

    /**
     * Writes the objects, joined by spaces, to logcat at the given android.util.Log level.
     */
    fun log(level: Int, tag: String, vararg obj: Any?) {
        Log.println(level, tag, obj.joinToString(" ") { it.toString() })
    }

    fun d(vararg obj: Any?) = log(Log.DEBUG, TAG, *obj)
}

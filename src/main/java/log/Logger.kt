package log

import android.util.Log

/**
 * The app's plain debug log.
 */
object Logger {
    fun log(msg: String) {
        Log.d("PhotoSprite", msg)
    }
}

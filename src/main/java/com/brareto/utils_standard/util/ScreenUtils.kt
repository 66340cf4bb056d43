package com.brareto.utils_standard.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt

@Suppress("DEPRECATION")
object ScreenUtils {

    /** Full screen width in pixels, system bars included. */
    fun getScreenWidth(): Int = realMetrics().widthPixels

    /** Full screen height in pixels, system bars included. */
    fun getScreenHeight(): Int = realMetrics().heightPixels

    fun getStatusBarHeight(): Int {
        val res = Resources.getSystem()
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id == 0) 0 else res.getDimensionPixelSize(id)
    }

    fun setStatusBarColor(activity: Activity, @ColorInt color: Int) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }

    fun setNavBarColor(activity: Activity, @ColorInt color: Int) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = color
    }

    /** Lays the content out under a transparent status bar. */
    fun transparentStatusBar(activity: Activity) = transparentStatusBar(activity.window)

    /** light = dark status bar icons, for a light background. */
    fun setStatusBarLightMode(activity: Activity, light: Boolean) =
        setUiFlag(activity.window, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light)

    /** light = dark navigation bar buttons (Android 8.0+; earlier versions keep their look). */
    fun setNavBarLightMode(activity: Activity, light: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setUiFlag(activity.window, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light)
        }
    }

    /**
     * The dialog-window form of what an activity gets from transparentStatusBar and
     * setNavBarColor(TRANSPARENT): content under transparent status and navigation bars.
     */
    fun applyWindowStyle(window: Window) {
        transparentStatusBar(window)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.navigationBarColor = Color.TRANSPARENT
    }

    /**
     * The dialog-window form of setStatusBarLightMode and setNavBarLightMode: light = dark status
     * bar icons and navigation buttons.
     */
    fun setWindowOption(window: Window, light: Boolean) {
        setUiFlag(window, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setUiFlag(window, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light)
        }
    }

    private fun transparentStatusBar(window: Window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val decor = window.decorView
        decor.systemUiVisibility = decor.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    private fun setUiFlag(window: Window, flag: Int, on: Boolean) {
        val decor = window.decorView
        decor.systemUiVisibility =
            if (on) decor.systemUiVisibility or flag else decor.systemUiVisibility and flag.inv()
    }

    private fun realMetrics(): DisplayMetrics {
        val wm = AppUtils.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return DisplayMetrics().also { wm.defaultDisplay.getRealMetrics(it) }
    }
}

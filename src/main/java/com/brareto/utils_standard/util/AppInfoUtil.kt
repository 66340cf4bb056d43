package com.brareto.utils_standard.util

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

object AppInfoUtil {

    /**
     * True when the app is built debuggable.
     */
    fun isDebug(): Boolean =
        AppUtils.getApp().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /**
     * The app's label as the launcher shows it.
     */
    fun getAppName(): String {
        val app = AppUtils.getApp()
        return app.applicationInfo.loadLabel(app.packageManager).toString()
    }

    fun getAppPackageName(): String = AppUtils.getApp().packageName

    /**
     * Whether the package is installed and visible to this app (Android 11+ needs it listed
     * under <queries> in the manifest).
     */
    fun isAppInstalled(packageName: String): Boolean = try {
        AppUtils.getApp().packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

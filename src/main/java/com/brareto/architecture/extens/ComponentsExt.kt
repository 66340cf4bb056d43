/*
 * Extension helpers that route permission requests and activity launches through a LibActivity's
 * result callback and launcher. Suspend wrappers turn those callbacks into return values, and the
 * dp helpers convert to pixels using the system display density.
 */
package com.brareto.architecture.extens

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.core.app.ActivityOptionsCompat
import com.brareto.architecture.base.LibActivity
import com.brareto.architecture.base.LibDialogFragment
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

// ============= LibActivity 扩展 =============

/**
 * 请求权限扩展方法
 */
fun LibActivity<*>.requestPermissions(
    permissions: Array<String>,
    onResult: ((Map<String, Boolean>) -> Unit)?
) {
    // 设置回调
    setPermissionsResultCallback(onResult)
    // 启动权限请求
    getPermissionsLauncher().launch(permissions)
}

/**
 * 请求权限扩展方法 - 用于 DialogFragment
 * 宿主不是 LibActivity 时不做任何处理
 */
fun LibDialogFragment<*>.requestPermissionsFromDialog(
    permissions: Array<String>,
    onResult: ((Map<String, Boolean>) -> Unit)?
) {
    val parentActivity = this.activity as? LibActivity<*>
    parentActivity?.requestPermissions(permissions, onResult)
}

/**
 * 挂起等待权限请求结果
 */
suspend fun LibDialogFragment<*>.requestMultiplePermissionSuspend(permissions: Array<String>): Map<String, Boolean> {
    // Suspends until the permission callback delivers the grant map, then returns that map.
    return suspendCoroutine { continuation ->
        requestPermissionsFromDialog(permissions) { result ->
            continuation.resume(result)
        }
    }
}

/**
 * 跳转页面扩展方法
 */
fun LibActivity<*>.startActivityForResult(
    activityClass: Class<*>,
    bundle: Bundle? = null,
    options: ActivityOptionsCompat? = null,
    onResult: ((ActivityResult) -> Unit)? = null
) {
    // Extras are copied onto the intent only when a bundle is given; otherwise the intent carries
    // just the target component.
    val intent = Intent(this, activityClass).apply {
        bundle?.let { extras -> putExtras(extras) }
    }

    // 设置回调
    setActivityResultCallback(onResult)

    // 启动 Activity
    getActivityLauncher().launch(intent, options)
}

/**
 * 启动 Activity 并挂起等待结果
 */
suspend fun LibActivity<*>.toActivityWaitResult(
    activityClass: Class<*>,
    options: ActivityOptionsCompat? = null,
    extras: Bundle? = null
): ActivityResult = suspendCoroutine { continuation ->
    startActivityForResult(activityClass, extras, options) { result ->
        continuation.resume(result)
    }
}

// ============= 通用工具扩展 =============

/**
 * dp转像素的扩展属性
 */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/**
 * dp转像素的扩展函数（浮点结果）
 */
fun Int.dpF(): Float {
    // Unlike dp, this applies no rounding: at density 2.75, 3.dpF() is 8.25, while 3.dp gives
    // (8.25 + 0.5).toInt() = 8.
    return this * Resources.getSystem().displayMetrics.density
}

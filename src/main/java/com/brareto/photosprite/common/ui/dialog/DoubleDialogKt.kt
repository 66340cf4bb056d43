@file:JvmName("DoubleDialogKt")

package com.brareto.photosprite.common.ui.dialog

import androidx.fragment.app.FragmentManager
import com.brareto.photosprite.common.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 挂起等待弹窗结果
 * 点击ok ==> true
 * 点击no ==> false
 * 弹窗异常退出 ==> null
 */
suspend fun DoubleDialog.showAndWaitResult(fm: FragmentManager): Boolean? {
    // The dialog is tagged with its class's simple name.
    fm.beginTransaction().setCustomAnimations(
        R.anim.common_anim_translate_bottom_in,
        R.anim.common_anim_translate_bottom_out
    ).add(this, javaClass.simpleName).commit()
    return try {
        // The continuation is stored before suspending, so the button handlers and onDestroy can
        // resume it.
        suspendCancellableCoroutine<Boolean> { continuation = it }
    } catch (e: Throwable) {
        // Reached when the caller is cancelled or onDestroy resumes with an exception; the state
        // may already be saved at that point. A cancelled caller gets its cancellation back.
        dismissAllowingStateLoss()
        if (e is CancellationException) throw e
        return null
    }
}

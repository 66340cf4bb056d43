/*
 * Shows the dialog from the bottom and suspends until it resumes the stored continuation. It
 * returns true on success; on an exception or on cancellation it dismisses the dialog and returns
 * null.
 */
@file:JvmName("PhoneBindingDialogKt")

package com.brareto.photosprite.account.ui.dialog

import androidx.fragment.app.FragmentManager
import com.brareto.photosprite.common.R
import kotlinx.coroutines.suspendCancellableCoroutine

//显示弹窗并挂起等待绑定结果
suspend fun PhoneBindingDialog.showAndWaitResult(fm: FragmentManager): Boolean? {
    fm.beginTransaction().setCustomAnimations(R.anim.common_anim_translate_bottom_in,R.anim.common_anim_translate_bottom_out).add(this, this.javaClass.simpleName).commit() //添加弹窗
    val r = runCatching {
        suspendCancellableCoroutine<Boolean> {
            // The dialog resumes this continuation from its bind button or from onDestroy.
            this.continuation = it
        }
    }
    if (r.isFailure) { //如果失败，直接关闭
        dismissAllowingStateLoss()
    }
    return r.getOrNull()  //失败时返回null
}

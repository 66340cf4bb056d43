/*
 * Parcelable reply from a task submit, holding the returned task id, which may be null.
 */
package com.brareto.photosprite.mirror.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TaskSubmitResultBean(
    val taskId: Long?,
) : Parcelable

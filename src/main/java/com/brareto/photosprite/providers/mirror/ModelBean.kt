/*
 * Parcelable record for one mirror list entry; unset ids default to -1.
 */
package com.brareto.photosprite.providers.mirror

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ModelBean(
    var coverImg: String? = null,
    var created: String? = null,
    val id: Long? = -1,
    val taskId: Long? = -1,
    var status: Int? = 0,
    val lastUseTime: String? = null,
    var viewType: Int = 0,
) : Parcelable {
    /**
     * Status 2 with viewType 0 gives true; a null status matches neither value, so gives false.
     */
    fun isDoing(): Boolean {
        return (status == 0 || status == 2) && viewType == 0
    }
}

/*
 * Parcelable holder for one photo, its cut-out file, upload URLs and verification state; by
 * default verifyState and faceId start at -1.
 */
package com.brareto.photosprite.mirror.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PhotoBean(
    var filePath: String? = "",
    var cutFilePath: String? = "",
    val ext: Int = 0,
    var uploadOriUrl: String? = "",
    var uploadCutUrl: String? = "",
    var verifyState: Int = -1, /*照片比对结果*/
    var verifyFailedMsg: String? = "", /*比对失败原因*/
    var errType: Int = 0,
    var updateTime: Long = 0,
    var faceId: Int = -1,
) : Parcelable {

    /**
     * Any updateTime argument is overwritten, so copy() and restoring from a Parcel also reset it.
     */
    init {
        // 每次构造时都刷新为当前时间
        updateTime = System.currentTimeMillis()
    }

    fun isPhoto(): Boolean {
        return ext == 0
    }
}

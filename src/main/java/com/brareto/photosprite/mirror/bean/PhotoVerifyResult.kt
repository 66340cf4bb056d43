/*
 * Parcelable outcome of a photo verification, built only through Fail or Success: a failure
 * carries type and message with faceId -1 and no image, and a success carries errorType 0 and no
 * message.
 */
package com.brareto.photosprite.mirror.bean

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class PhotoVerifyResult private constructor(
    val isSuccess: Boolean,
    val errorType: Int,
    val msg: String?,
    var faceId: Int,
    var cutoutImage: Bitmap?
) : Parcelable {
    companion object {

        fun Fail(type: Int, msg: String): PhotoVerifyResult {
            return PhotoVerifyResult(false, type, msg, -1, null)
        }

        fun Success(faceId: Int, cutoutImage: Bitmap?): PhotoVerifyResult {
            return PhotoVerifyResult(true, 0, null, faceId, cutoutImage)
        }
    }
}

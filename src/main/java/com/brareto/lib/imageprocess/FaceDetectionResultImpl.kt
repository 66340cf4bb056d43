/*
 * Wraps the outcome of a face detection run on a bitmap behind the FaceDetectionResult interface.
 * The factory splits a Result into a face list or an exception. The per-index getters then read
 * bound, id and rotations from that list, and return null after a failed run or for an index
 * outside the list.
 */
package com.brareto.lib.imageprocess

import android.graphics.Bitmap
import android.graphics.Rect
import com.brareto.photosprite.providers.imageprocess.FaceDetectionResult
import facedetect.FaceInfo

class FaceDetectionResultImpl private constructor(
    override val image: Bitmap,
    private val faces: List<FaceInfo>?,
    override val exception: Throwable?,
) : FaceDetectionResult {

    override fun getFaceBound(index: Int): Rect? {
        return faces?.getOrNull(index)?.bound
    }

    override fun getFaceId(index: Int): Int? {
        return faces?.getOrNull(index)?.id
    }

    override val faceSize: Int get() {
        return faces?.size ?: 0
    }

    override fun getRotX(index: Int): Float? {
        return faces?.getOrNull(index)?.rotX
    }

    override fun getRotY(index: Int): Float? {
        return faces?.getOrNull(index)?.rotY
    }

    override fun getRotZ(index: Int): Float? {
        return faces?.getOrNull(index)?.rotZ
    }

    override val isSuccess: Boolean get() {
        // Zero faces counts as failure even when no exception was raised.
        return faces?.isNotEmpty() == true && exception == null
    }

    companion object Factory {
        fun create(image: Bitmap, result: Result<List<FaceInfo>>): FaceDetectionResult {
            return FaceDetectionResultImpl(
                image,
                result.getOrNull()?.let { ArrayList(it) },
                result.exceptionOrNull()
            )
        }
    }
}

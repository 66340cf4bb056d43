/*
 * Holds the outcome of a face correction: the source bitmap, the corrected bitmap and an optional
 * error.
 */
package com.brareto.photosprite.providers.imageprocess

import android.graphics.Bitmap

interface FaceFixResult {
    /**
     * 源图片
     */
    val originalImage: Bitmap?

    /**
     * 校正后的图片
     */
    val fixImage: Bitmap?

    /**
     * 是否成功了
     */
    val isSuccess: Boolean
        get() {
            // A result with no error but no corrected bitmap still counts as a failure.
            return exception == null && fixImage != null
        }

    /**
     * 可能出现的异常
     */
    val exception: Throwable?

}

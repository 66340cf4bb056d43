/*
 * Builds FaceFixResult values through two factories that decide which fields are set. failure
 * keeps the optional original image and the exception, and success keeps both images with no
 * exception. The constructor is private, so these factories are the only way to get an instance.
 */
package com.brareto.lib.imageprocess

import android.graphics.Bitmap
import com.brareto.photosprite.providers.imageprocess.FaceFixResult

class FaceFixResultImpl private constructor(
    override val originalImage: Bitmap?,
    override val fixImage: Bitmap? = null,
    override val exception: Throwable? = null,
) : FaceFixResult {

    companion object Factory {
        /**
         * 输出失败的FaceFixResult实例
         * @param originalImage 原始图片，可为空
         * @param exception 修复失败时的Exception，不可为空
         */
        fun failure(originalImage: Bitmap?, exception: Throwable) = FaceFixResultImpl(
            originalImage,
            exception = exception
        )

        /**
         * 输出成功的FaceFixResult实例
         * @param originalImage 原始图片，不可为空
         * @param fixImage 修复后的图片，不可为空
         */
        fun success(originalImage: Bitmap, fixImage: Bitmap) = FaceFixResultImpl(
            originalImage,
            fixImage
        )
    }
}

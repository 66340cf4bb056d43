package com.brareto.photosprite.providers.imageprocess

import android.graphics.Bitmap
import android.graphics.Rect

/**
 * Per-face getters take an index. Id, bound and rotations are nullable (null for a missing face).
 */
interface FaceDetectionResult {

    /**
     * 源图片
     */
    val image: Bitmap

    /**
     * 人脸数
     */
    val faceSize: Int

    /**
     * 获取人脸ID
     */
    fun getFaceId(index: Int): Int?

    /**
     * 人脸框
     */
    fun getFaceBound(index: Int): Rect?

    /**
     * 人脸角度
     */
    fun getRotX(index: Int): Float?

    /**
     * 人脸角度
     */
    fun getRotY(index: Int): Float?

    /**
     * 人脸角度
     */
    fun getRotZ(index: Int): Float?

    /**
     * 是否成功了
     */
    val isSuccess: Boolean

    /**
     * 可能出现的异常
     */
    val exception: Throwable?
}

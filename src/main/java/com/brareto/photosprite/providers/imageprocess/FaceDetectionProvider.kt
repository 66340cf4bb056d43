/*
 * Declares suspend face operations for a module with ModuleLifecycle: detection turns a Bitmap
 * into a FaceDetectionResult, fixFace redraws from such a result into a FaceFixResult, and
 * detectionAndFix goes from a raw Bitmap straight to a FaceFixResult. isSamePerson compares
 * several bitmaps, and the landmark methods return either points or a mask bitmap, each of which
 * may be null.
 */
package com.brareto.photosprite.providers.imageprocess

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.util.Size
import app.provider.ModuleLifecycle

/**
 * Both fix methods share the same defaults: faceScaleSize is 300x300 and cropSize is 512x512.
 */
interface FaceDetectionProvider : ModuleLifecycle {

    /**
     * 检测人脸
     */
    suspend fun detection(bitmap: Bitmap): FaceDetectionResult

    /**
     * 检验照片是否是同一个人
     */
    suspend fun isSamePerson(bitmaps: List<Bitmap>): Boolean

    /**
     * 获取人脸关键点
     */
    suspend fun getFaceMashRectPoints(image: Bitmap): List<PointF>?

    /**
     * 获取人脸关键点Mask
     */
    suspend fun getFaceMashRectMask(
            image: Bitmap,
            backgroundColor: Int = Color.BLACK,
            maskColor: Int = Color.WHITE
    ): Bitmap?

    /**
     * 检测并校正图片
     */
    suspend fun detectionAndFix(
            bitmap: Bitmap,
            faceMinSize: Size = Size(150, 150),
            faceScaleSize: Size = Size(300, 300),
            cropSize: Size = Size(512, 512)
    ): FaceFixResult

    /**
     * 重绘照片
     *
     * @param faceScaleSize 脸大小
     *
     * @param cropSize 裁剪大小
     *
     * @param backgroundColor 重绘人脸的背景颜色,不填默认白色底
     *
     * @param needFixAngleZ 是否校正角度
     *
     */
    suspend fun fixFace(
            faceDetectionResult: FaceDetectionResult,
            faceScaleSize: Size = Size(300, 300),
            cropSize: Size = Size(512, 512),
            backgroundColor: Int? = Color.WHITE,
            needFixAngleZ: Boolean = false
    ): FaceFixResult

}

/*
 * Finds faces in a bitmap with an ML Kit face detector and turns a detection result into a new
 * bitmap with the face scaled, optionally rotated and centred. detection suspends until the
 * detector task calls one of the two listener classes, then wraps either the face list or the
 * error in a result object. fixFace and detectionAndFix consume that result, and isSamePerson runs
 * several detections at once. One lazily built detector is shared by all calls on an instance, and
 * its work runs on the default dispatcher. Failed input checks are returned as failure results.
 */
package com.brareto.lib.imageprocess

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.util.Size

import com.brareto.photosprite.providers.imageprocess.FaceDetectionProvider
import com.brareto.photosprite.providers.imageprocess.FaceDetectionResult
import com.brareto.photosprite.providers.imageprocess.FaceFixResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions

class FaceDetectionProviderImpl: FaceDetectionProvider {

    private companion object {
        // Executor for the detector: each task runs in a coroutine on the default dispatcher
        fun postRunnable(runner: Runnable) {
            // Each call creates its own MainScope, so cancelling the coroutine that is waiting on
            // a detection does not cancel the launched job.
            MainScope().launch(Dispatchers.Default) {
                runner.run()
            }
        }
    }

    /**
     * Runs on the main thread and waits 500 ms before detecting. runCatching turns a failure
     * resume into a failed Result, so the error goes into the result object instead of being
     * thrown.
     */
    override suspend fun detection(bitmap: Bitmap): FaceDetectionResult {
        return withContext(Dispatchers.Main) {
            delay(500)
            val faces = runCatching {
                suspendCancellableCoroutine<List<Face>> { continuation ->
                    val task = faceDetector.process(InputImage.fromBitmap(bitmap, 0))
                    task.addOnSuccessListener(DetectionSuccessListener(continuation))
                    task.addOnFailureListener(DetectionFailureListener(continuation))
                }
            }
            FaceDetectionResultImpl.create(bitmap, faces.map { list -> list.map { it.toFaceInfo() } })
        }
    }

    override suspend fun fixFace(
        result: FaceDetectionResult,
        faceScaleSize: Size,
        cropSize: Size,
        backgroundColor: Int?,
        needFixAngleZ: Boolean
    ): FaceFixResult {
        return withContext(Dispatchers.Main) {
            if (result.isSuccess.not()) {
                return@withContext FaceFixResultImpl.failure(result.image, result.exception ?: IllegalStateException("图像检测结果失败"))
            }
            if (faceScaleSize.width <= 0 || faceScaleSize.height <= 0) {
                return@withContext FaceFixResultImpl.failure(result.image, IllegalStateException("faceScaleSize 宽或高不能小于 1"))
            }
            if (cropSize.width <= 0 || cropSize.height <= 0) {
                return@withContext FaceFixResultImpl.failure(result.image, IllegalStateException("cropSize 宽或高不能小于 1"))
            }
            // Only the face at index 0 is used, and a missing one gives a failure result.
            val faceBound = result.getFaceBound(0) ?: return@withContext FaceFixResultImpl.failure(result.image, IllegalStateException("未检测到人像"))

            val bitmap = withContext(Dispatchers.Default) {
                // Pixels the drawn image does not cover keep the background colour, or the new
                // bitmap's initial content when backgroundColor is null.
                val fixBitmap = Bitmap.createBitmap(cropSize.width, cropSize.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(fixBitmap).apply {
                    if (backgroundColor != null) {
                        drawColor(backgroundColor)
                    }
                }
                val matrix = Matrix()
                // Scale the longer side of the face bound to the matching side of faceScaleSize
                val baseScale = if (faceBound.width() > faceBound.height()) {
                    faceScaleSize.width / faceBound.width().toFloat()
                } else {
                    faceScaleSize.height / faceBound.height().toFloat()
                }
                // Example: a 200x300 bound with faceScaleSize 100x150 takes the height branch, so
                // baseScale is 150/300 = 0.5, faceWidth is 100 and faceHeight is 150.
                val faceWidth = faceBound.width() * baseScale
                val faceHeight = faceBound.height() * baseScale

                // The rotation goes in first and is centred on the face, like the scale, so the
                // face centre stays put until the translate.
                if (needFixAngleZ) {
                    result.getRotZ(0)?.let { rotZ ->
                        matrix.postRotate(rotZ, faceBound.exactCenterX(), faceBound.exactCenterY())
                    }
                }
                // With the numbers above and cropSize 300x400, the translate moves the scaled
                // face's left edge, cx-50, to (300-100)/2 = 100, and its top, cy-75, to
                // (400-150)/2 = 125.
                matrix.postScale(baseScale, baseScale, faceBound.exactCenterX(), faceBound.exactCenterY())
                // Move the scaled face to the center of the crop area
                matrix.postTranslate(
                    -((faceBound.exactCenterX() - faceWidth / 2) - (cropSize.width - faceScaleSize.width) / 2f),
                    -((faceBound.exactCenterY() - faceHeight / 2) - (cropSize.height - faceScaleSize.height) / 2f)
                )

                canvas.drawBitmap(result.image, matrix, Paint(Paint.ANTI_ALIAS_FLAG))
                fixBitmap
            }

            // The success result carries both the source image and the new crop.
            return@withContext FaceFixResultImpl.success(result.image, bitmap)
        }
    }

    override suspend fun detectionAndFix(
        bitmap: Bitmap,
        faceMinSize: Size,
        faceScaleSize: Size,
        cropSize: Size
    ): FaceFixResult {
        val result = detection(bitmap)
        if (result.isSuccess.not()) {
            return FaceFixResultImpl.failure(result.image, result.exception ?: IllegalStateException("检测失败"))
        }
        // Exactly one face is accepted, so zero faces also fail here.
        if (result.faceSize != 1) {
            return FaceFixResultImpl.failure(result.image, IllegalArgumentException("多张脸"))
        }
        val faceBound = result.getFaceBound(0)
            ?: return FaceFixResultImpl.failure(result.image, IllegalArgumentException("人脸不完整"))
        if (faceBound.width() < faceMinSize.width || faceBound.height() < faceMinSize.height) {
            return FaceFixResultImpl.failure(result.image, IllegalArgumentException("人脸过小"))
        }
        // The face needs a margin of a sixth of its height above it
        val minTop = faceBound.height() / 6f
        // Example: a face 300 px tall needs a top of at least 50. The other three sides only have
        // to lie inside the bitmap.
        if (faceBound.left < 0 || faceBound.right > bitmap.width || faceBound.top < minTop || faceBound.bottom > bitmap.height) {
            return FaceFixResultImpl.failure(result.image, IllegalArgumentException("人脸不完整"))
        }
        return fixFace(result, faceScaleSize, cropSize)
    }

    override suspend fun getFaceMashRectMask(image: Bitmap, backgroundColor: Int, maskColor: Int): Bitmap? {
        return null
    }

    override suspend fun getFaceMashRectPoints(image: Bitmap): List<PointF>? {
        return null
    }

    override suspend fun isSamePerson(list: List<Bitmap>): Boolean {
        if (list.isEmpty()) return false
        return coroutineScope {
            // All bitmaps are detected concurrently in this scope. Awaiting them in order keeps
            // only the results that succeeded with exactly one face.
            val detectionResults = list.map {
                async { detection(it) }
            }.mapNotNull {
                val result = it.await()
                if (result.isSuccess && result.faceSize == 1) result else null
            }
            // If any image was dropped, the answer is false.
            if (detectionResults.size != list.size) {
                return@coroutineScope false
            }
            // The first result's face id is the reference, and a null id gives false. Every
            // result, the first one included, must equal it.
            val firstFaceId = detectionResults.getOrNull(0)?.getFaceId(0) ?: return@coroutineScope false
            detectionResults.filter {
                it.getFaceId(0) == firstFaceId
            }.size == list.size
        }
    }

    /**
     * Built on the first detection and reused by every later call on this instance. Tracking is
     * enabled, and every runnable the detector posts goes through postRunnable.
     */
    private val faceDetector by lazy {
        val options = FaceDetectorOptions.Builder()
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
            .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
            .setExecutor { runnable ->
                postRunnable(runnable)
            }
            .enableTracking()
            .setMinFaceSize(0.2f)
            .build()
        FaceDetection.getClient(options)
    }


}

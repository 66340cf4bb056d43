package facedetect

import android.graphics.Rect

/**
 * One detected face: its bounding box in the picture, the tracking id (when the detector gives
 * one) and the head's Euler angles in degrees.
 */
data class FaceInfo(
    val bound: Rect,
    val id: Int? = null,
    val rotX: Float? = null,
    val rotY: Float? = null,
    val rotZ: Float? = null,
)

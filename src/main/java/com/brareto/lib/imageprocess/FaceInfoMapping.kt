package com.brareto.lib.imageprocess

import com.google.mlkit.vision.face.Face
import facedetect.FaceInfo

/**
 * The detector's face as the results keep it: bounding box, tracking id and head Euler angles.
 */
internal fun Face.toFaceInfo() = FaceInfo(boundingBox, trackingId, headEulerAngleX, headEulerAngleY, headEulerAngleZ)

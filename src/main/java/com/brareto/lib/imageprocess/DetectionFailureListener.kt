/*
 * Resumes a suspended face detection by throwing the detector task's exception into it, so the
 * waiting coroutine fails with that exception.
 */
package com.brareto.lib.imageprocess

import com.google.android.gms.tasks.OnFailureListener
import com.google.mlkit.vision.face.Face
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

internal class DetectionFailureListener(private val continuation: CancellableContinuation<List<Face>>) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        continuation.resumeWithException(exception)
    }
}

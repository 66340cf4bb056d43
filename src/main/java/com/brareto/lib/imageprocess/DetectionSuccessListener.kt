/*
 * Resumes a suspended face detection with the detector task's result, cast to a list of faces,
 * once the task reports success.
 */
package com.brareto.lib.imageprocess

import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.vision.face.Face
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class DetectionSuccessListener<TResult>(private val continuation: CancellableContinuation<List<Face>>) :
    OnSuccessListener<TResult> {
    override fun onSuccess(obj: TResult) {
        @Suppress("UNCHECKED_CAST")
        continuation.resume(obj as List<Face>)
    }
}

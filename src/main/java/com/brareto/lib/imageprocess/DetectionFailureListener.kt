package com.brareto.lib.imageprocess

import j6.a_2
import kotlinx.coroutines.CancellableContinuation
import r4.d_2
import kotlin.coroutines.resumeWithException

internal class DetectionFailureListener(private val continuation: CancellableContinuation<List<a_2>>) : d_2 {
    /**
     * The detection call's runCatching turns this exception into a failed result.
     */
    override fun a(exception: Exception) {
        continuation.resumeWithException(exception)
    }
}

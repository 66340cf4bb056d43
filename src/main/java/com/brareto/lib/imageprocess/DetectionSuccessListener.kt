package com.brareto.lib.imageprocess

import j6.a_2
import kotlinx.coroutines.CancellableContinuation
import r4.e_2
import kotlin.coroutines.resume

internal class DetectionSuccessListener<TResult>(private val continuation: CancellableContinuation<List<a_2>>) :
    e_2<TResult> {
    override fun onSuccess(obj: TResult) {
        // Only the List cast is checked at runtime. Element types are not checked.
        @Suppress("UNCHECKED_CAST")
        continuation.resume(obj as List<a_2>)
    }
}

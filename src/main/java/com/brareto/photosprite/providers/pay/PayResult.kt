/*
 * A payment ends as Success carrying any result, Fail with a message, or the one shared Cancel
 * object, each built by companion helpers.
 */
package com.brareto.photosprite.providers.pay

sealed class PayResult {
    class Success<T>(val result: T) : PayResult()
    class Fail(val msg: String) : PayResult()
    object Cancel : PayResult()

    companion object {
        fun <T> onSuccess(result: T) = Success(result) // 返回成功

        fun onFail(msg: String) = Fail(msg) // 返回失败原因

        fun onCancel() = Cancel // 返回取消
    }
}

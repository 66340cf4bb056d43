/*
 * Runs a network call in a child coroutine under supervisorScope. Failures go to the config's
 * exceptionHandler, and its onError return value decides whether the error was consumed. The
 * suspending form turns the outcome into a Result. The other form launches in GlobalScope and
 * reports through callbacks.
 */
package com.brareto.architecture.network

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.launch

/**
 * @return 返回请求的Result
 */
suspend fun <T> suspendRequestNetApi(
    config: NetConfig?,
    showToast: Boolean,
    call: suspend () -> T?
): Result<T> {
    var value: T? = null
    var exception: Throwable? = null
    // supervisorScope waits for the child, so value and exception are set before the return. The
    // child's failure goes to its handler instead of cancelling the caller.
    supervisorScope {
        // 被异常处理器拦截的异常包装为 HandlerInterceptException
        launch(CoroutineExceptionHandler { context, e ->
            val consumeFlag = config?.exceptionHandler?.onError(e, showToast) ?: false
            // A consumed error is wrapped in HandlerInterceptException so callers can tell it was
            // already handled.
            exception = if (consumeFlag) {
                HandlerInterceptException(e)
            } else {
                e
            }
        }) {
            value = call()
        }
    }
    // A call that returns null with no error fails with ApiException("未知异常").
    return value?.let {
        Result.success(it)
    } ?: Result.failure(
        exception ?: ApiException("未知异常")
    )
}

/**
 * 提供协程泄漏模式使用，使用脱离结构化队列的coroutine
 * 使用配置中的异常拦截器，选择性拦截异常
 */
fun doLeakRequest(
    context: CoroutineContext,
    config: NetConfig?,
    showToast: Boolean,
    error: (Throwable) -> Unit,
    finally: () -> Unit,
    call: suspend () -> Unit
): Job {
    return GlobalScope.launch(context) {
        supervisorScope {
            launch(CoroutineExceptionHandler { coroutineContext, e ->
                val consumeFlag = config?.exceptionHandler?.onError(e, showToast) ?: false
                // error is called only when there is no handler or onError returns false.
                if (!consumeFlag) {
                    error(e)
                }
            }) {
                call()
            }
        }
        finally()
    }
}

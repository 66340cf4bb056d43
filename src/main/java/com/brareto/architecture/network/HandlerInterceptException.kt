package com.brareto.architecture.network

import java.io.IOException

/**
 * IOException that wraps another Throwable, keeps it as originalException and reuses its message.
 */
class HandlerInterceptException(val originalException: Throwable) : IOException(originalException.message)

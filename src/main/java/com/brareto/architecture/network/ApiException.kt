package com.brareto.architecture.network

import java.io.IOException

/**
 * IOException that carries an API error code with its message; the code defaults to 400, and the
 * class is open for subclassing.
 */
open class ApiException constructor(message: String, val code: Int = 400) : IOException(message)

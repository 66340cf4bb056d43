package com.brareto.architecture.network

import java.io.IOException

/**
 * IOException for an empty data result, with a default message when none is given.
 */
class EmptyException(message: String = "数据为空") : IOException(message)

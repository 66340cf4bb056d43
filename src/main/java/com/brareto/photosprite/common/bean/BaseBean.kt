/*
 * Wraps a payload of type T with nullable code, msg, status and version fields, each defaulted.
 */
package com.brareto.photosprite.common.bean

data class BaseBean<T>(var data: T, var code: String? = "", var msg: String? = "", var status: String? = "", var version: Int? = 0)

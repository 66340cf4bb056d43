package com.brareto.photosprite.common.bean

import com.brareto.architecture.network.ApiException

/**
 * 统一网络请求异常响应
 */
class HttpException(val baseBean: BaseBean<*>) : ApiException(baseBean.msg ?: "", baseBean.code?.toIntOrNull() ?: -1)

package com.brareto.architecture.base

import com.brareto.architecture.R
import com.brareto.utils_standard.util.ResourceUtils

/**
 * 页面加载接口
 */
interface LoadingView {
    /**
     * When message is omitted, the base_loading string resource is shown.
     */
    fun showLoading(
        loading: Boolean,
        message: String = ResourceUtils.getString(R.string.base_loading)
    )

    fun hideLoading() {}

    /** Wires the views; the base classes call it before initData. */
    fun initView() {}

    fun initData()
}

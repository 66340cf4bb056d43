/*
 * Fragments forward loading requests to their host's dialog when the host is a BaseActivity, and
 * otherwise ignore them.
 */
package com.brareto.photosprite.common.ui

import androidx.databinding.ViewDataBinding
import com.brareto.architecture.base.LibFragment

abstract class BaseFragment<B : ViewDataBinding> : LibFragment<B>() {

    override fun showLoading(loading: Boolean, msg: String) {
        (activity as? BaseActivity<*>)?.showLoading(loading, msg)
    }
}

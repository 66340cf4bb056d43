/*
 * Gives every dialog fragment built on LibDialogFragment the MSDialogStyle theme.
 */
package com.brareto.photosprite.common.ui

import androidx.databinding.ViewDataBinding
import com.brareto.architecture.base.LibDialogFragment
import com.brareto.photosprite.common.R

abstract class BaseDialogFragment<B : ViewDataBinding> : LibDialogFragment<B>() {

    override fun getThemeStyle(): Int {
        return R.style.MSDialogStyle
    }
}

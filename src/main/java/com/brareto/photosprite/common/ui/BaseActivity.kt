/*
 * Base activity for screens built on LibActivity. initContent makes the status and navigation bars
 * transparent with dark icons, runs the base setup, and then looks for the shared title bar under
 * clHeadRoot. If it finds one, it wires the back button and copies the window title into it.
 * Loading requests go to a dialog holder tied to this activity's lifecycle, and isDoubleClick
 * gives a 1500 ms click throttle.
 */
package com.brareto.photosprite.common.ui

import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.brareto.architecture.base.LibActivity
import com.brareto.architecture.extens.setSafeClick
import com.brareto.photosprite.common.R
import com.brareto.photosprite.common.databinding.CommonLayoutTitlebarBinding
import com.brareto.utils_standard.util.ScreenUtils

abstract class BaseActivity<B : ViewDataBinding> : LibActivity<B>() {

    /**
     * Zero means no click has been accepted yet; isDoubleClick stores each accepted click time
     * here.
     */
    private var lastClickTime: Long = 0

    private var titleBinding: CommonLayoutTitlebarBinding? = null

    /**
     * The holder is created on the first showLoading call, and passing this activity as lifecycle
     * owner lets it cancel the dialog on destroy.
     */
    private val loadingDialog: LoadingDialogHolder by lazy {
        LoadingDialogHolder(this, this)
    }

    private fun initHead() {
        // This stays null when the layout has no clHeadRoot or that view has no binding, so such
        // screens simply get no header handling.
        titleBinding = findViewById<ConstraintLayout>(R.id.clHeadRoot)?.let {
            try {
                DataBindingUtil.getBinding<CommonLayoutTitlebarBinding>(it)
            } catch (e: Throwable) {
                null
            }
        }
        titleBinding?.ivHeadBack?.setSafeClick {
            onBackPressed()
        }
        // setTitle may have run in initView/initData, before the binding was found.
        titleBinding?.setTitle(title)
    }

    override fun showLoading(loading: Boolean, msg: String) {
        if (loading) {
            if (msg.isEmpty()) {
                loadingDialog.show(false)
            } else {
                loadingDialog.showWithMessage(false, msg)
            }
        } else {
            loadingDialog.dismiss()
        }
    }

    override fun initContent() {
        ScreenUtils.transparentStatusBar(this)
        ScreenUtils.setNavBarColor(this, Color.TRANSPARENT)
        ScreenUtils.setStatusBarLightMode(this, true)

        ScreenUtils.setNavBarLightMode(this, true)
        // initHead must run after the base setup, because it searches the inflated content for the
        // header.
        super.initContent()
        initHead()
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        titleBinding?.setTitle(title)
    }

    /**
     * 判断是否快速重复点击
     */
    fun isDoubleClick(): Boolean {
        return if (lastClickTime <= 0) {
            lastClickTime = System.currentTimeMillis()
            false
        } else {
            // For example, a click at T is accepted, one at T+1000 is rejected without moving the
            // window, and one at T+1600 is accepted and becomes the new T.
            if (System.currentTimeMillis() - lastClickTime < 1500) {
                true
            } else {
                lastClickTime = System.currentTimeMillis()
                false
            }
        }
    }
}

/*
 * Base dialog fragment that inflates a data-bound layout, applies a frameless theme and a window
 * size, and intercepts back presses on the host activity's dispatcher. It routes loading events to
 * the host when that host is a LibActivity. onCreate sets the style, and onCreateView creates
 * binding. onActivityCreated registers the back callback and runs initView, initData and
 * hideLoading, and onStart sizes the window.
 */
package com.brareto.architecture.base

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.brareto.architecture.R
import com.brareto.utils_standard.util.AppUtils
import layout.LayoutResolver

abstract class LibDialogFragment<B : ViewDataBinding> : DialogFragment(), LoadingView {

    companion object

    /**
     * Lazy because requireActivity throws until the fragment is attached.
     */
    private val backPressedDispatcher: OnBackPressedDispatcher by lazy {
        requireActivity().onBackPressedDispatcher
    }

    protected lateinit var binding: B
        private set

    /**
     * Same pattern as the activity's: disabled while re-dispatching so the press goes to the next
     * handler rather than recursing.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (shouldInterceptBackPress().not()) {
                this.isEnabled = false
                backPressedDispatcher.onBackPressed()
                this.isEnabled = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it is done in onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, getThemeStyle())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Tied to viewLifecycleOwner so the callback is removed when the dialog's view is
        // destroyed.
        backPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        initView()
        initData()
        hideLoading()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; the dialog window supplies sizing in onStart.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), null, false)
        binding.setLifecycleOwner(this)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // Slots are width, height and gravity; adjustSize may rewrite them in place, e.g.
            // size[0] = MATCH_PARENT for a full-width dialog.
            val size = intArrayOf(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
            )
            adjustSize(size)
            dialog.window?.setLayout(size[0], size[1])
            dialog.window?.setGravity(size[2])
        }
    }

    /**
     * Forwards to the host only when it is a LibActivity; otherwise nothing is shown.
     */
    override fun showLoading(show: Boolean, msg: String) {
        (activity as? LibActivity<*>)?.showLoading(show, msg)
    }

    /**
     * Same mapping as the activity's, but only messageEvent is observed; commandEvent is not.
     */
    open fun attachBaseVMEvent(viewModel: BaseViewModel2) {
        viewModel.messageEvent.observe(this, EventObserver {
            when (it) {
                is String -> {
                    if (it.isNotEmpty()) {
                        (activity as? LibActivity<*> ?: this).showLoading(true, it)
                    } else {
                        (activity as? LibActivity<*> ?: this).showLoading(false)
                    }
                }
                is Boolean -> {
                    if (it) {
                        (activity as? LibActivity<*> ?: this).showLoading(true)
                    } else {
                        (activity as? LibActivity<*> ?: this).showLoading(false)
                    }
                }
            }
        })
    }

    /**
     * 调整大小，可由子类覆盖
     */
    protected open fun adjustSize(size: IntArray) {}

    /**
     * 获取根布局
     * 子类可覆盖此方法，直接返回布局id
     */
    open fun getLayoutId(): Int {
        return LayoutResolver.resolveLayoutId(resources, AppUtils.getApp().packageName, javaClass)
    }

	/**
     * 获取Dialog样式
     */
    protected open fun getThemeStyle(): Int {
        return R.style.Translucent_NoTitle_Default
    }

    /**
     * 拦截返回按钮
     * 子类可重写此方法，返回 true 则拦截，返回 false 则正常处理
     */
    protected open fun shouldInterceptBackPress(): Boolean = false

}

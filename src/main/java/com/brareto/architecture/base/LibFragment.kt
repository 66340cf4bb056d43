/*
 * Base fragment that inflates a data-binding layout, intercepts back presses, and runs a load step
 * that calls hideLoading and records that it ran. Lifecycle order matters: onCreateView sets
 * binding, onActivityCreated registers the back callback and calls initView and then initData, and
 * onResume may repeat the load step depending on shouldLoadOnCreate and shouldLoadOnResume.
 * attachBaseVMEvent turns a ViewModel's messageEvent values into showLoading calls on the host
 * LibActivity or on the fragment itself.
 */
package com.brareto.architecture.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.brareto.utils_standard.util.AppUtils
import layout.LayoutResolver

/**
 * 封装DataBinding初始化、返回键拦截、数据加载时机控制以及ViewModel加载框事件的监听
 */
abstract class LibFragment<B: ViewDataBinding> : Fragment(), LoadingView {
    /**
     * 宿主Activity的返回键分发器
     */
    private val backPressedDispatcher: OnBackPressedDispatcher by lazy {
        // Lazy because requireActivity throws until the fragment is attached; the first read
        // happens in onActivityCreated.
        requireActivity().onBackPressedDispatcher
    }

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!interceptBackPressed()) {
                // 暂时停用自身，把返回事件交给分发器中的其他回调
                isEnabled = false
                backPressedDispatcher.onBackPressed()
                // Re-enabled right after dispatch so the next back press reaches
                // interceptBackPressed again.
                isEnabled = true
            }
        }
    }

    /**
     * Activity 与 Fragment关联
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Tied to the view lifecycle, so the callback is removed when the view is destroyed and
        // added again for a new view.
        backPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        initView()
        initData()
        viewCreated = true

        // When shouldLoadOnCreate is true, the first load step is run and marked done here. After
        // that, onResume repeats it only if shouldLoadOnResume returns true.
        if (shouldLoadOnCreate()) {
            hideLoading()
            dataLoaded = true
        }
    }

    /**
     * Fragment生命周期方法 - View 创建时调用
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated against the container (for its layout params) with attachToParent
        // false, so the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    /**
     * Fragment生命周期方法 - 页面恢复可见时调用
     */
    override fun onResume() {
        super.onResume()
        loadDataIfNeeded()
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var binding: B
        private set

    private var viewCreated = false
    private var dataLoaded = false

    /**
     * 控制资源加载
     */
    private fun loadDataIfNeeded() {
        // Example: with the defaults, onActivityCreated sets dataLoaded, so the first onResume
        // evaluates false || false and skips. If shouldLoadOnCreate returns false, the first
        // onResume loads because dataLoaded is still false.
        val shouldLoad = !dataLoaded || shouldLoadOnResume()
        if (shouldLoad) {
            hideLoading()
            dataLoaded = true
        }
    }

    protected open fun shouldLoadOnResume(): Boolean = false
    protected open fun shouldLoadOnCreate(): Boolean = true

    open val layoutId: Int
        get() = LayoutResolver.resolveLayoutId(resources, AppUtils.getApp().packageName, javaClass)

    /**
     * 处理返回键拦截
     */
    protected open fun interceptBackPressed(): Boolean = false

    /**
     * 监听ViewModel的加载框事件，优先交给宿主LibActivity显示
     */
    open fun attachBaseVMEvent(viewModel: BaseViewModel2) {
        viewModel.messageEvent.observe(this, EventObserver { t: Any? ->
            val showLoadingByIView: (LoadingView, Any?) -> Unit = { view, value ->
                when (value) {
                    is String -> {
                        // An empty string hides the indicator; values that are neither String nor
                        // Boolean match no branch, so nothing is called.
                        if (value.isNotEmpty()) {
                            view.showLoading(true, value)
                        } else {
                            view.showLoading(false)
                        }
                    }
                    true -> view.showLoading(true)
                    false -> view.showLoading(false)
                }
            }
            // The host LibActivity is used as the LoadingView, with this fragment as the fallback
            // when the host is another activity or absent.
            showLoadingByIView((activity as? LibActivity<*>) ?: this, t)
        })
    }
}

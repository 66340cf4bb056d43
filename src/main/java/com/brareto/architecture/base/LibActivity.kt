/*
 * Base activity combining data binding, overridable back-press interception, activity-result and
 * permission launchers, and loading events from a view model. onCreate calls initContent, which
 * binds the layout from getLayoutId, adds the back callback, registers with ActivityStack and then
 * runs initView, initData and hideLoading. onDestroy unregisters it from ActivityStack. Each
 * launcher reports to one replaceable callback slot.
 */
package com.brareto.architecture.base

import android.content.res.Resources
import android.os.Bundle
import android.util.DisplayMetrics
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import layout.LayoutResolver
import activity.ActivityStack

/**
 * Activity 基类
 * 封装通用逻辑：Activity Result API、权限请求和自定义返回键拦截
 */
abstract class LibActivity<B : ViewDataBinding> : AppCompatActivity(), LoadingView {

    /**
     * Assigned in initContent; reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var binding: B

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Disabling first lets the re-dispatched press reach the next callback or the default
            // finish instead of re-entering here; re-enabling keeps later presses checked.
            if (shouldInterceptBackPress().not()) {
                this.isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                this.isEnabled = true
            }
        }
    }

    /**
     * Activity Result API 回调
     */
    private var activityResultCallback: ((ActivityResult) -> Unit)? = null

    /**
     * ActivityResultLauncher - 启动 Activity 并获取结果（新 API）
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> dispatchActivityResult(result) }

    /**
     * Launchers are created in field initializers so they register before the activity starts, as
     * the Activity Result API requires; a result arriving with no callback set is dropped.
     */
    private fun dispatchActivityResult(result: ActivityResult) {
        activityResultCallback?.invoke(result)
    }

    /**
     * ActivityResultLauncher - 权限请求（新 API）
     */
    private val permissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions -> dispatchPermissionsResult(permissions) }

    private fun dispatchPermissionsResult(permissions: Map<String, Boolean>) {
        permissionsResultCallback?.invoke(permissions)
    }

    /**
     * 权限请求结果高阶回调
     */
    private var permissionsResultCallback: ((Map<String, Boolean>) -> Unit)? = null

    /**
     * ActivityResultLauncher - 单权限请求（新 API）
     */
    private val singlePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted -> dispatchSinglePermissionResult(granted) }

    private var singlePermissionCallback: ((Boolean) -> Unit)? = null

    private fun dispatchSinglePermissionResult(granted: Boolean) {
        singlePermissionCallback?.invoke(granted)
    }

    /**
     * Forces font scale to 1 so sp sizes ignore the system font setting: at scale 1.3 and density
     * 2.0, the original metrics' scaledDensity becomes 2.0, not 2.6.
     */
    override fun getResources(): Resources {
        var resources = super.getResources()
        val configuration = resources?.configuration
        val displayMetrics: DisplayMetrics = resources.displayMetrics
        if (configuration != null && configuration.fontScale != 1f) {
            configuration.fontScale = 1f
            resources = createConfigurationContext(configuration).resources
            displayMetrics.scaledDensity = displayMetrics.density * configuration.fontScale
        }
        return resources
    }

    /**
     * A non-empty String shows loading with that text, an empty String or false hides it, and true
     * shows it without text; any non-null command triggers onBackPressed.
     */
    open fun attachBaseVMEvent(viewModel: BaseViewModel2) {
        viewModel.messageEvent.observe(this, EventObserver {
            when (it) {
                is String -> {
                    if (it.isNotEmpty()) {
                        showLoading(true, it)
                    } else {
                        showLoading(false)
                    }
                }
                is Boolean -> {
                    if (it) {
                        showLoading(true)
                    } else {
                        showLoading(false)
                    }
                }
            }
        })
        viewModel.commandEvent.observe(this, EventObserver {
            if (it != null) {
                onBackPressed()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initContent()
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.unregister(this)
    }

    /**
     * 是否拦截返回按钮
     */
    protected open fun shouldInterceptBackPress(): Boolean = false

    /**
     * Overrides must keep these steps, since binding and ActivityStack registration happen only
     * here.
     */
    protected open fun initContent() {
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        binding.setLifecycleOwner(this)
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
        ActivityStack.register(this)
        this.initView()
        this.initData()
        this.hideLoading()
    }

    /**
     * 获取根布局
     */
    open fun getLayoutId(): Int {
        // Override to return a layout id directly; the default resolves it from the concrete
        // class.
        return LayoutResolver.resolveLayoutId(getResources(), getPackageName(), javaClass)
    }

    fun getActivityLauncher() = activityLauncher

    fun getPermissionsLauncher() = permissionsLauncher

    /**
     * 设置 Activity Result 回调
     */
    fun setActivityResultCallback(callback: ((ActivityResult) -> Unit)?) {
        // Replaces any earlier callback; it stays in effect for later launches until replaced or
        // cleared with null.
        this.activityResultCallback = callback
    }

    /**
     * 设置权限请求结果回调
     */
    fun setPermissionsResultCallback(callback: ((Map<String, Boolean>) -> Unit)?) {
        this.permissionsResultCallback = callback
    }
}

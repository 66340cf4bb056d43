/*
 * Shows the launch screen and gates startup on the consent flag in AccountCache.protocol. Without
 * consent, initData adds a ProDialog, and its ProConsentListener either stores refusal and closes
 * the activity or stores agreement and calls initSdkAndLaunch. initSdkAndLaunch sets a loading
 * status and requests app config. It refreshes user info through a lazily created AccountProvider
 * in a child coroutine and initializes third-party SDKs through a lazily created AppProvider. On
 * success it waits 500 ms and opens MainActivity; on failure it logs the reason and finishes.
 */
package com.brareto.photosprite.main.ui.activity

import android.annotation.SuppressLint
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.brareto.architecture.base.app as application
import com.brareto.architecture.extens.startActivityForResult
import com.brareto.photosprite.common.R
import com.brareto.photosprite.common.ui.BaseActivity
import com.brareto.photosprite.common.ui.dialog.ProDialog
import com.brareto.photosprite.main.databinding.MainActivitySplashBinding
import com.brareto.photosprite.main.vm.SplashViewModel
import com.brareto.photosprite.providers.AppProvider
import com.brareto.photosprite.providers.account.AccountProvider
import com.brareto.photosprite.providers.ad.AdProvider
import com.brareto.photosprite.providers.ad.Status
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.kvstore.AccountCache
import log.Logger
import app.provider.ProviderDelegate
import app.provider.ProviderManager

/**
 * 启动页
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity<MainActivitySplashBinding>() {

    private val viewModel by viewModels<SplashViewModel>()

    private val adProvider by ProviderDelegate(AdProvider::class.java)

    override fun initData() {
        binding.vm = viewModel

        //检查协议显示
        if (!AccountCache.protocol) {
            // The listener keeps both the dialog and this activity, so its callbacks can dismiss
            // the dialog and then either finish or continue the launch.
            val dialog = ProDialog().apply {
                setListener(ProConsentListener(this, this@SplashActivity))
            }
            //已显示同类弹窗时不再重复添加
            val fragment: Fragment? = supportFragmentManager.findFragmentByTag(dialog.javaClass.simpleName)
            // A ProDialog already registered under the class simple name, as after recreation, is
            // not added again.
            if (fragment == null || fragment !is ProDialog) {
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.common_anim_translate_bottom_in,
                        R.anim.common_anim_translate_bottom_out
                    )
                    .add(dialog, dialog.javaClass.simpleName)
                    .commitAllowingStateLoss()
            }
        } else {
            //sdk初始化、跳转主页面
            initSdkAndLaunch()
        }
    }

    override fun hideLoading() {
        //不显示进度状态
    }

    /**
     * Runs once the activity is at least CREATED; without consent it waits 500 ms and finishes
     * instead.
     */
    private fun initSdkAndLaunch() {
        lifecycleScope.launchWhenCreated {
            if (!AccountCache.protocol) {
                delay(500)
                finish()
                return@launchWhenCreated
            }
            // Set before any provider work so observers of statusLiveData see progress while the
            // SDKs initialize.
            viewModel.statusLiveData.value = Status.Loading
            viewModel.requestAppConfig()
            // The account refresh runs as a child coroutine, so SDK initialization below does not
            // wait for it; an exception thrown inside it propagates to the enclosing coroutine.
            launch {
                //获取AccountProvider实现，未创建时实例化并初始化
                val accountProvider = synchronized(ProviderManager) {
                    // Under a lock on ProviderManager, reuses the cached instance or builds one
                    // from classMap, inits it with the application context and caches it, so at
                    // most one is created. A missing classMap entry or any construction or init
                    // exception yields null, which becomes the NullPointerException below.
                    var provider = ProviderManager.instanceCache[AccountProvider::class.java] as? AccountProvider
                    if (provider == null) {
                        val implClass = ProviderManager.classMap[AccountProvider::class.java]
                        if (implClass != null) {
                            provider = try {
                                val instance = implClass.newInstance() as AccountProvider
                                instance.init(application.applicationContext)
                                ProviderManager.instanceCache[AccountProvider::class.java] = instance
                                instance
                            } catch (e: InstantiationException) {
                                e.printStackTrace()
                                null
                            } catch (e: IllegalAccessException) {
                                e.printStackTrace()
                                null
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                        }
                    }
                    provider
                } ?: throw NullPointerException(
                    "not found provider impl : " + AccountProvider::class.java.simpleName + " , please check @Provider"
                )
                //跟服务器刷新用户信息
                accountProvider.refreshUserInfoByServer()
            }
            //获取AppProvider实现，未创建时实例化并初始化
            val appProvider = synchronized(ProviderManager) {
                // Same lookup-or-create pattern for AppProvider, run on this coroutine before SDK
                // init.
                var provider = ProviderManager.instanceCache[AppProvider::class.java] as? AppProvider
                if (provider == null) {
                    val implClass = ProviderManager.classMap[AppProvider::class.java]
                    if (implClass != null) {
                        provider = try {
                            val instance = implClass.newInstance() as AppProvider
                            instance.init(application.applicationContext)
                            ProviderManager.instanceCache[AppProvider::class.java] = instance
                            instance
                        } catch (e: InstantiationException) {
                            e.printStackTrace()
                            null
                        } catch (e: IllegalAccessException) {
                            e.printStackTrace()
                            null
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    }
                }
                provider
            } ?: throw NullPointerException(
                "not found provider impl : " + AppProvider::class.java.simpleName + " , please check @Provider"
            )
            // first reports success; when it is false, second is logged after "launch failed:" and
            // the splash closes.
            val ret = appProvider.initThirdPartSdkSuspend()
            if (ret.first) {
                delay(500)
                toMain()
            } else {
                Logger.log("launch failed:${ret.second}")
                finish()
            }
        }
    }

    private fun toMain() {
        // Navigation waits until the activity is resumed, and finish follows so back does not
        // return to the splash.
        lifecycleScope.launchWhenResumed {
            startActivityForResult(MainActivity::class.java)
            finish()
        }
    }

    class ProConsentListener(
        private val dialog: ProDialog,
        private val activity: SplashActivity
    ) : ProDialog.AgreeListener {

        /**
         * Stores refusal so the next start shows the dialog again, then closes the splash.
         */
        override fun onDisagree() {
            AccountCache.protocol = false
            dialog.dismiss()
            activity.finish()
        }

        /**
         * Consent must be stored before initSdkAndLaunch, because its own protocol check would
         * otherwise finish the activity.
         */
        override fun onAgree() {
            AccountCache.protocol = true
            dialog.dismiss()
            //sdk初始化、跳转主页面
            activity.initSdkAndLaunch()
        }
    }
}

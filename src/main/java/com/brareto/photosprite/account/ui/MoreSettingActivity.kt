/*
 * Builds a settings screen whose rows go back, open two web pages whose URLs come from the account
 * provider, and start account deletion. initView binds the layout to a SettingViewModel and wires
 * every click handler. Both web rows look up one AccountProvider in ProviderManager's shared cache
 * while holding a lock on ProviderManager. Each then passes that provider's URL and a
 * string-resource title to WebProvider. onResume recomputes whether the deletion row is shown,
 * using the cached login token.
 */
package com.brareto.photosprite.account.ui

import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.brareto.architecture.base.app as application
import com.brareto.architecture.extens.setSafeClick
import com.brareto.architecture.extens.startActivityForResult
import com.brareto.photosprite.account.R
import com.brareto.photosprite.account.vm.SettingViewModel
import com.brareto.photosprite.common.ui.BaseActivity
import com.brareto.photosprite.account.databinding.AccountActivityMoreSettingBinding
import com.brareto.photosprite.providers.account.AccountProvider
import com.brareto.photosprite.providers.webview.WebProvider
import com.brareto.utils_standard.util.ResourceUtils
import app.kvstore.AccountCache
import app.provider.ProviderDelegate
import app.provider.ProviderManager

class MoreSettingActivity : BaseActivity<AccountActivityMoreSettingBinding>() {

    private val webProvider: WebProvider by ProviderDelegate(WebProvider::class.java)

    private val viewModel: SettingViewModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.account_activity_more_setting
    }

    /**
     * Left empty, so any request to hide the loading view does nothing on this screen.
     */
    override fun hideLoading() {

    }

    override fun initData() {}

    override fun initView() {
        attachBaseVMEvent(viewModel)
        binding.settingViewModel = viewModel
        binding.ivBack.setSafeClick {
            finish()
        }
        binding.clUser.setSafeClick {
            // The webProvider delegate is read here, before the account lookup, each time the row
            // is clicked.
            val targetWebProvider = webProvider
            // Look up the cached AccountProvider, creating and initialising it on first use
            var accountProvider: AccountProvider?
            synchronized(ProviderManager) {
                accountProvider = ProviderManager.instanceCache[AccountProvider::class.java] as? AccountProvider
                if (accountProvider == null) {
                    // classMap gives the implementation class registered for the interface. With
                    // no entry, accountProvider stays null and the throw below is reached.
                    val providerClass = ProviderManager.classMap[AccountProvider::class.java]
                    if (providerClass != null) {
                        accountProvider = try {
                            // newInstance uses the no-argument constructor. If construction or
                            // init fails, the error is printed and the result is null. Nothing is
                            // then cached, so the next click tries again.
                            val instance = providerClass.newInstance() as AccountProvider
                            // The instance is cached after init runs; the lock on ProviderManager
                            // keeps other synchronized lookups from creating a second instance.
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
            }
            // Null here means either no class is registered or creation failed. The click then
            // throws a NullPointerException, which this handler does not catch.
            val userProvider = accountProvider
                ?: throw NullPointerException("not found provider impl : ${AccountProvider::class.java.simpleName} , please check @Provider")
            targetWebProvider.toWebPage(
                userProvider.getUserUrl(),
                ResourceUtils.getString(R.string.account_user)
            )
        }
        binding.clPp.setSafeClick {
            val targetWebProvider = webProvider
            // Look up the cached AccountProvider, creating and initialising it on first use
            var accountProvider: AccountProvider?
            synchronized(ProviderManager) {
                // This is the same cache key as the user row, so both rows share one instance.
                // Whichever row is clicked first creates it.
                accountProvider = ProviderManager.instanceCache[AccountProvider::class.java] as? AccountProvider
                if (accountProvider == null) {
                    val providerClass = ProviderManager.classMap[AccountProvider::class.java]
                    if (providerClass != null) {
                        accountProvider = try {
                            val instance = providerClass.newInstance() as AccountProvider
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
            }
            // The same rule applies as for the user row: a missing or failed provider throws here
            // before any page opens.
            val ppProvider = accountProvider
                ?: throw NullPointerException("not found provider impl : ${AccountProvider::class.java.simpleName} , please check @Provider")
            targetWebProvider.toWebPage(
                ppProvider.getPpUrl(),
                ResourceUtils.getString(R.string.account_pp)
            )
        }
        binding.clDelAccount.setSafeClick {
            // Opens DelAccountActivity through the architecture extension that takes the target
            // class.
            startActivityForResult(DelAccountActivity::class.java)
        }

    }

    override fun onResume() {
        super.onResume()
        // The row is shown only when the token is non-empty. Missing login info, a missing user, a
        // null token or an empty token all hide it. The check runs on every resume, so a login
        // state changed elsewhere is picked up when the screen returns.
        binding.clDelAccount.isVisible = !AccountCache.userLoginInfo?.user?.accessToken.isNullOrEmpty()
    }
}

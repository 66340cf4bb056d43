/*
 * Settings screen: back, copy user ID, log out, feedback and further settings pages. Copy and
 * feedback both first check for a non-empty access token in AccountCache and open the login page
 * instead when it is missing. onResume refreshes the logout button and the shown ID from the
 * caches each time the screen returns. The version text is filled in only from the hideLoading
 * override.
 */
package com.brareto.photosprite.account.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.brareto.architecture.base.app
import com.brareto.architecture.extens.setSafeClick
import com.brareto.architecture.extens.startActivityForResult
import com.brareto.photosprite.account.R
import com.brareto.photosprite.account.databinding.AccountActivitySettingBinding
import com.brareto.photosprite.account.vm.SettingViewModel
import com.brareto.photosprite.common.ui.BaseActivity
import com.brareto.photosprite.providers.AppProvider
import com.brareto.photosprite.providers.account.AccountProvider
import com.brareto.photosprite.providers.webview.WebProvider
import com.brareto.utils_standard.util.ResourceUtils
import com.brareto.utils_standard.util.ToastUtils
import app.kvstore.AccountCache
import app.kvstore.UserInfoCache
import app.provider.ProviderDelegate
import app.provider.ProviderManager

class SettingActivity : BaseActivity<AccountActivitySettingBinding>() {
    private val webProvider: WebProvider by ProviderDelegate(WebProvider::class.java)
    private val settingViewModel: SettingViewModel by viewModels()
    private val appProvider: AppProvider by ProviderDelegate(AppProvider::class.java)
    private val accountProvider: AccountProvider by ProviderDelegate(AccountProvider::class.java)
    override fun getLayoutId(): Int = R.layout.account_activity_setting
    override fun initData() {}
    override fun initView() {
        attachBaseVMEvent(settingViewModel)
        binding.settingViewModel = settingViewModel
        binding.ivBack.setSafeClick {
            finish()
        }
        binding.ivCopy.setSafeClick {
            val accountInfo = AccountCache.userLoginInfo
            // TextUtils.isEmpty treats null and "" alike, the same test as isNullOrEmpty in the
            // other handlers.
            if (TextUtils.isEmpty(accountInfo?.user?.accessToken)) {
                accountProvider.toLoginPage(null)
                return@setSafeClick
            }
            val clipboardManager =
                application.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the text the screen shows, which onResume took from UserInfoCache, not a
            // value read fresh from AccountCache.
            val clipData = ClipData.newPlainText("Label", binding.tvId.text)
            clipboardManager.setPrimaryClip(clipData)
            ToastUtils.showShort(ResourceUtils.getString(R.string.account_id_copy))
        }
        binding.tvLoginOut.setSafeClick {
            settingViewModel.loginOut()
        }
        binding.clFeedback.setSafeClick {
            val accountInfo = AccountCache.userLoginInfo
            if (accountInfo?.user?.accessToken.isNullOrEmpty()) {
                accountProvider.toLoginPage(null)
                return@setSafeClick
            }
            // 取已注册的 AccountProvider 实现，没有实例时创建并初始化
            val feedbackProvider = synchronized(ProviderManager) {
                // The ProviderManager lock makes the check, create and store steps one unit for
                // any other code that locks the same object, so a second instance is not cached
                // beside the first.
                var found = ProviderManager.instanceCache[AccountProvider::class.java] as? AccountProvider
                if (found == null) {
                    // With no class registered for the interface, found stays null and the elvis
                    // below throws.
                    val providerClass = ProviderManager.classMap[AccountProvider::class.java]
                    if (providerClass != null) {
                        var created: AccountProvider? = null
                        try {
                            // newInstance needs an accessible no-argument constructor; failures
                            // land in the catches below.
                            val instance = providerClass.newInstance() as AccountProvider
                            // The instance goes into the map after init. If init throws, nothing is
                            // stored, and a later lookup creates and inits a new one.
                            instance.init(app.applicationContext)
                            ProviderManager.instanceCache[AccountProvider::class.java] = instance
                            created = instance
                        } catch (e: InstantiationException) {
                            // Every catch only logs, leaving created null, so any failure ends in
                            // the NullPointerException thrown after the block.
                            e.printStackTrace()
                        } catch (e: IllegalAccessException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        found = created
                    }
                }
                // This value is the block's result; null sends control to the elvis throw.
                found
            } ?: throw NullPointerException(
                "not found provider impl : " + AccountProvider::class.java.simpleName + " , please check @Provider"
            )
            webProvider.toWebPage(feedbackProvider.getFeedBack(), "")
        }
        binding.clMoreSetting.setSafeClick {
            startActivityForResult(MoreSettingActivity::class.java)
        }
        binding.clComplaints.setSafeClick {
            startActivityForResult(MoreSettingActivity::class.java)
        }
    }

    override fun onResume() {
        super.onResume()
        val accountInfo = AccountCache.userLoginInfo
        // Checked on every resume, so coming back from the login page or a logout shows or hides
        // the button to match the current token.
        if (accountInfo?.user?.accessToken.isNullOrEmpty()) {
            binding.tvLoginOut.visibility = View.GONE
        } else {
            binding.tvLoginOut.visibility = View.VISIBLE
        }
        // A null user or id sets null text, which a TextView shows as empty.
        binding.tvId.text = UserInfoCache.userInfo?.user?.id
    }

    /**
     * Only the version name is set here; when this runs depends on the base class.
     */
    override fun hideLoading() {
        binding.tvVersion.text = appProvider.appVersionName
    }
}

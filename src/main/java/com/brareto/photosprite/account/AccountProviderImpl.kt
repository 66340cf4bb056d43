/*
 * Implements the account provider: it clears and refreshes the user and login state kept in
 * UserInfoCache and AccountCache, builds support and policy URLs, and opens login, settings and
 * membership screens from whichever activity ActivityStack reports as current. Logout and account
 * deletion both clear the two caches in the same order. Navigation methods do nothing, or return
 * false, when there is no current activity.
 */
package com.brareto.photosprite.account

import android.content.Context
import android.os.Bundle
import activity.ActivityStack
import app.kvstore.AccountCache
import app.kvstore.MirrorConfigCache
import app.kvstore.UserInfoCache
import com.brareto.architecture.extens.startActivityForResult
import com.brareto.architecture.extens.toActivityWaitResult
import com.brareto.photosprite.account.api.aiDrawLoginApi
import com.brareto.photosprite.account.ui.LoginActivity
import com.brareto.photosprite.account.ui.PreVipActivity
import com.brareto.photosprite.account.ui.SettingActivity
import com.brareto.photosprite.account.ui.VipActivity
import com.brareto.photosprite.account.ui.dialog.PhoneBindingDialog
import com.brareto.photosprite.account.ui.dialog.showAndWaitResult
import com.brareto.photosprite.common.ui.dialog.DoubleDialog
import com.brareto.photosprite.common.ui.dialog.showAndWaitResult
import com.brareto.photosprite.providers.account.AccountProvider
import com.brareto.photosprite.providers.account.UserInfo
import kotlinx.coroutines.Dispatchers

class AccountProviderImpl : AccountProvider {
    /**
     * No server call is made, so success runs right away, even if both caches were already empty.
     */
    override fun logout(success: () -> Unit) {
        UserInfoCache.userInfo = null
        AccountCache.updateLoginInfo(null)
        success()
    }

    override suspend fun refreshUserInfoByServer(): Result<UserInfo> {
        // Only logged-in users trigger a request; otherwise the result depends solely on what
        // UserInfoCache still holds.
        if (AccountCache.isLoggedIn()) {
            // The refresh runs in the background; the cached info is returned right away
            aiDrawLoginApi {
                kotlin.runCatching {
                    // Because runCatching wraps this step, a failed getUserInfo leaves the earlier
                    // cached value in place instead of throwing out of the block.
                    UserInfoCache.userInfo = getUserInfo().data
                }
            }
        }
        // A success result while user info is cached (it may still hold data from before the
        // refresh); a failure when nothing is cached.
        return UserInfoCache.userInfo?.let { Result.success(it) } ?: Result.failure(IllegalStateException("no user info"))
    }

    override fun getFeedBack(): String {
        // With a cached user, the user id goes into both the nickName field of otherParams and
        // clientId; for example, id 42 gives clientId=42. Without a cached user, the shorter URL
        // is returned.
        val user = UserInfoCache.userInfo?.user
        if (user != null) {
            return "https://webchat.7moor.com/wapchat.html?accessId=YOUR_ACCESS_ID&fromUrl=&urlTitle=&language=ZHCN&otherParams={\"nickName\":\"${user.id}\"}&clientId=${user.id}"
        }
        return "https://webchat.7moor.com/wapchat.html?accessId=YOUR_ACCESS_ID&fromUrl=&urlTitle=&language=ZHCN"
    }

    override fun saveLoginCacheInfo() {
    }

    override suspend fun toLoginPageSuspend(ext: Bundle?): Boolean {
        // Returns false at once when no activity is current, without opening the login screen.
        val topActivity = ActivityStack.currentActivity() ?: return false
        topActivity.toActivityWaitResult(LoginActivity::class.java)
        // Success is judged by whether user info is cached after the login screen returns, not by
        // the activity's own result.
        return UserInfoCache.hasUserInfo
    }

    override fun toLoginPage(bundle: Bundle?) {
        // The bundle argument is not passed on to the login screen.
        val topActivity = ActivityStack.currentActivity() ?: return
        topActivity.startActivityForResult(LoginActivity::class.java)
    }

    override fun toSettingPage(bundle: Bundle?) {
        // As with the login page, the bundle is not forwarded.
        val topActivity = ActivityStack.currentActivity() ?: return
        topActivity.startActivityForResult(SettingActivity::class.java)
    }

    override fun toPreSubPage(bundle: Bundle?) {
    }

    override fun toInPreSubPage(bundle: Bundle?) {
        val topActivity = ActivityStack.currentActivity() ?: return
        topActivity.startActivityForResult(PreVipActivity::class.java, bundle)
    }

    override fun toVipPage(bundle: Bundle?) {
        val topActivity = ActivityStack.currentActivity() ?: return
        topActivity.startActivityForResult(VipActivity::class.java, bundle)
    }

    override fun delAccount(success: () -> Unit) {
        // Local login state is cleared only after closeUser succeeds, on the main thread (the callback sets LiveData).
        aiDrawLoginApi(Dispatchers.Main) {
            closeUser()
            UserInfoCache.userInfo = null
            AccountCache.updateLoginInfo(null)
            success()
        }
    }

    override suspend fun verifyPhoneNum(): Boolean {
        // The checks run in order: when the config flag is off or the user already has a mobile
        // number, this returns true without showing any dialog.
        if (!MirrorConfigCache.needVerifyPhoneNum) return true
        if (UserInfoCache.userInfo?.isMobile == true) return true
        // Without a current activity no dialog can be shown, so verification fails.
        val topActivity = ActivityStack.currentActivity() ?: return false
        val showVerify = DoubleDialog.newInstance(
            title = "温馨提示", content = "根据国家相关法律要求，使用深度合成服务需要提供真实身份信息,请绑定手机号以继续使用", ok = "绑定手机",
            cancel = "取消"
        ).showAndWaitResult(topActivity.supportFragmentManager)
        // Any answer other than true counts as declining, and the binding dialog is never shown.
        if (showVerify != true) return false
        //绑定手机
        return PhoneBindingDialog.newInstance().showAndWaitResult(topActivity.supportFragmentManager) == true
    }

    override fun getUserUrl(): String {
        return "https://static.example/aiphoto/UserAgreement.html"
    }

    override fun getPpUrl(): String {
        return "https://static.example/aiphoto/PrivacyPolicy.html"
    }

    override fun init(context: Context) {
        super.init(context)
    }

}

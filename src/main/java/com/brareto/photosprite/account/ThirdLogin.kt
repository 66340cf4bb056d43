/*
 * Runs QQ, WeChat and email sign-in and reports each outcome to a LoginCallback, either as a
 * ReqThirdLoginBody or as a failure code (1 for cancel, 2 for failure). QQ login goes through the
 * Tencent SDK with this object as its IUiListener. The host activity must forward onActivityResult
 * here so QQ results reach onComplete, onError or onCancel. WeChat login sends an auth request and
 * then waits on the provider's login event. The returned code is exchanged for a token, then for a
 * profile, through accountApi. Email login starts EmailLoginActivity for result and reads the
 * email and password back under request code 11102.
 */
package com.brareto.photosprite.account

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.Observer
import com.google.gson.GsonBuilder
import com.brareto.architecture.base.LoadingView
import com.brareto.architecture.base.app as application
import com.brareto.photosprite.account.api.accountApi
import com.brareto.photosprite.account.bean.QQAuthBean
import com.brareto.photosprite.account.bean.ReqThirdLoginBody
import com.brareto.photosprite.account.bean.WxAccessTokenBean
import com.brareto.photosprite.account.ui.EmailLoginActivity
import com.brareto.photosprite.common.ui.BaseActivity
import com.brareto.photosprite.providers.wechat_entry.WeChatEntryProvider
import com.brareto.utils_standard.util.AppInfoUtil
import com.brareto.utils_standard.util.ResourceUtils
import com.brareto.utils_standard.util.ToastUtils
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import app.provider.ProviderManager
import kotlinx.coroutines.Dispatchers

class ThirdLogin(val callback: LoginCallback) : IUiListener {

    companion object {
        private const val APP_ID_WECHAT = "WECHAT_APP_ID_PLACEHOLDER"
        private const val APP_ID_QQ = "QQ_APP_ID_PLACEHOLDER"
        private const val APP_KEY_WECHAT = "WECHAT_APP_SECRET_PLACEHOLDER"
        /**
         * Scope passed to the QQ login in loginQQ.
         */
        private const val LOGIN_SCOPE = "all"
    }

    /**
     * Both SDK handles are created on first use and reused by later calls on the same instance.
     */
    private var wxApi: IWXAPI? = null
    private var tencent: Tencent? = null


    /**
     * 三方登录返回
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 11101 is handed to the Tencent SDK, which calls back into this listener. 11102 is the
        // code startEmailLogin uses. Any other code is ignored.
        when (requestCode) {
            11101 -> Tencent.onActivityResultData(requestCode, resultCode, data, this)
            11102 -> {
                // A null Intent produces no callback at all, neither success nor failure.
                data?.let {
                    callback.loginWithEmail(
                        ReqThirdLoginBody().apply {
                            // Missing extras become empty strings rather than null. login_type 5
                            // marks an email login.
                            email = it.getStringExtra("email") ?: ""
                            password = it.getStringExtra("password") ?: ""
                            login_type = "5"
                        }
                    )
                }
            }
        }
    }

    /**
     * 微信登录
     */
    fun handleWeChatResult(resp: SendAuth.Resp, activity: BaseActivity<*>) {
        //把用户登录的临时授权码code返回
        val code: String = resp.code
        // An empty code only clears the loading indicator, and the callback is not told.
        if (!TextUtils.isEmpty(code)) {
            activity.showLoading(true)
            // Results are handled on Dispatchers.Main, where the loading and toast calls run. Any
            // request error only hides the loading indicator.
            accountApi(Dispatchers.Main, onError = {
                activity.showLoading(false)
            }) {
                // Exchanges the temporary code for an access token, using the app secret and ID
                // with the authorization_code grant.
                val wxAccessTokenBean =
                    getWxAccessToken(code, APP_KEY_WECHAT, APP_ID_WECHAT, "authorization_code")!!
                // A blank token means the exchange failed, and the response's errcode is shown as
                // a toast.
                if (!TextUtils.isEmpty(wxAccessTokenBean.access_token)) {
                    getWxUserInfo(wxAccessTokenBean, activity)
                } else {
                    activity.showLoading(false)
                    ToastUtils.showShort(wxAccessTokenBean.errcode)
                }
            }
        } else {
            activity.showLoading(false)
        }
    }

    /**
     * QQ三方登录
     */
    fun loginQQ(activity: Activity): Boolean {
        // Permission consent is declared before the SDK instance is created or used.
        Tencent.setIsPermissionGranted(true)
        // Created once with the application context rather than the activity.
        if (tencent == null) {
            tencent = Tencent.createInstance(APP_ID_QQ, activity.applicationContext)
        }
        // Returns true only when a login screen was launched. A still-valid session returns false
        // and triggers no callback.
        if (tencent?.isSessionValid == false) {
            tencent?.login(activity, LOGIN_SCOPE, this)
            return true
        }
        return false
    }

    /**
     * 邮箱登录
     */
    fun startEmailLogin(activity: BaseActivity<*>) {
        // The result comes back through onActivityResult under request code 11102.
        activity.startActivityForResult(
            Intent(activity, EmailLoginActivity::class.java),
            11102
        )
    }

    /**
     * 微信三方登录
     */
    fun loginWeChat(activity: BaseActivity<*>) {
        // When this package is absent, only a toast is shown and no request is sent.
        val installed = AppInfoUtil.isAppInstalled("com.tencent.mm")
        if (!installed) {
            ToastUtils.showShort(ResourceUtils.getString(R.string.account_wechat_uninstall))
            return
        }
        // The API handle is created and registered with the app ID once, then reused.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(activity, APP_ID_WECHAT, true)
            wxApi?.registerApp(APP_ID_WECHAT)
        }
        val req = SendAuth.Req()
        // Requests profile access, which the later getWxUserInfo call relies on.
        req.scope = "snsapi_userinfo"
        wxApi?.sendReq(req)

        // Look up the registered provider instance, creating and initialising it on first use
        val provider = synchronized(ProviderManager) {
            // Lookup and creation share one lock on ProviderManager, so two callers cannot both
            // instantiate and cache the provider.
            var found = ProviderManager.instanceCache[WeChatEntryProvider::class.java] as? WeChatEntryProvider
            if (found == null) {
                val clazz = ProviderManager.classMap[WeChatEntryProvider::class.java]
                if (clazz != null) {
                    found = try {
                        // Reflective creation needs a no-argument constructor. init receives the
                        // application context before the instance is cached.
                        val instance = clazz.newInstance() as WeChatEntryProvider
                        instance.init(application.applicationContext)
                        ProviderManager.instanceCache[WeChatEntryProvider::class.java] = instance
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
            found
        }
        // A missing implementation or a failed creation ends the call here with an exception.
        if (provider == null) {
            throw NullPointerException(
                "not found provider impl : " + WeChatEntryProvider::class.java.simpleName + " , please check @Provider"
            )
        }

        // observeForever is not tied to a lifecycle, so the observer removes itself on the first
        // event. Each loginWeChat call therefore handles at most one response.
        provider.getLoginEvent<BaseResp>().observeForever(object : Observer<BaseResp> {
            override fun onChanged(resp: BaseResp) {
                provider.getLoginEvent<BaseResp>().removeObserver(this)
                // Only an ERR_OK auth response continues to the token exchange.
                if (resp != null && resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    if (resp is SendAuth.Resp) {
                        handleWeChatResult(resp, activity)
                    } else if (resp is SendMessageToWX.Resp) {
                    }
                } else if (resp != null && resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    // 1: cancelled
                    callback.onLoginFailed(1)
                } else {
                    // 2: failed
                    callback.onLoginFailed(2)
                }
            }
        })
    }

    /**
     * The user left the QQ login screen, which is reported as code 1.
     */
    override fun onCancel() {
        Log.e("cancel", "cancel: ")
        callback.onLoginFailed(1)
    }

    override fun onComplete(o: Any?) {
        // The SDK's result object is read as JSON through its string form into QQAuthBean.
        val qqAuthBean = GsonBuilder().create().fromJson(
            o.toString(),
            QQAuthBean::class.java
        )
        // Network errors report failure code 2.
        accountApi(Dispatchers.Main, onError = { callback.onLoginFailed(2) }) {
            val qqUserInfoBean = getQqUserInfo(qqAuthBean.access_token, qqAuthBean.openid, APP_ID_QQ
            )!!
            // A non-negative ret counts as success. A negative one shows a toast and reports code
            // 2.
            if (qqUserInfoBean.ret >= 0) {
                callback.loginWithThirdParty(ReqThirdLoginBody().apply {
                    gender = qqUserInfoBean.gender
                    image = qqUserInfoBean.figureurl_qq_1
                    name = qqUserInfoBean.nickname
                    // The openid fills both source_id and union_id. login_type 3 marks QQ.
                    source_id = qqAuthBean.openid
                    union_id = qqAuthBean.openid
                    login_type = "3"
                })
            } else {
                ToastUtils.showShort(ResourceUtils.getString(R.string.account_get_qq_message_failed))
                callback.onLoginFailed(2)
            }
        }
    }

    /**
     * QQ SDK errors are reported as code 2, without their details.
     */
    override fun onError(e: UiError?) {
        Log.e("error", "onError: ")
        callback.onLoginFailed(2)
    }

    /**
     * Second step of WeChat login: turns the token and openid into a profile and forwards it to
     * the callback.
     */
    private fun getWxUserInfo(
        wxAccessTokenBean: WxAccessTokenBean,
        activity: BaseActivity<*>
    ) {
        accountApi(Dispatchers.Main, onError = {
            activity.showLoading(false)
        }) {
            val wxUserInfoBean = getWxUserInfo(
                wxAccessTokenBean.access_token,
                wxAccessTokenBean.openid
            )!!
            // An empty unionid ends the flow with only the loading indicator hidden, and no
            // failure is reported.
            if (!TextUtils.isEmpty(wxUserInfoBean.unionid)) {
                callback.loginWithThirdParty(ReqThirdLoginBody().apply {
                    gender = wxUserInfoBean.sex
                    image = wxUserInfoBean.headimgurl
                    name = wxUserInfoBean.nickname
                    source_id = wxUserInfoBean.openid
                    city = wxUserInfoBean.city
                    // Here union_id comes from unionid and source_id from openid, unlike QQ where
                    // both are the openid. login_type 4 marks WeChat.
                    union_id = wxUserInfoBean.unionid
                    login_type = "4"
                })
            } else {
                activity.showLoading(false)
            }
        }
    }

    /**
     * SDK warnings are treated as failures, code 2.
     */
    override fun onWarning(p0: Int) {
        callback.onLoginFailed(2)
    }
}

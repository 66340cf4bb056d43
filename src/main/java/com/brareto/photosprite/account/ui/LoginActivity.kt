/*
 * Runs the login screen, where login is possible only after the user has agreed to the protocol
 * (stored in AccountCache.protocol) and, for QQ and WeChat, ticked the reading checkbox. It also
 * shows agreement text with links that open the user agreement and privacy policy pages.
 * ThirdLogin does the actual third-party or email sign-in and reports back through LoginCallback,
 * which passes the request body to LoginViewModel. The view model's resultState and productList
 * LiveData then either refresh the main task list or open the pre-subscription page, and in both
 * cases the activity finishes. Providers are looked up through the file-level findProvider, which
 * creates each one on first use.
 */
package com.brareto.photosprite.account.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import app.kvstore.AccountCache
import app.provider.ModuleLifecycle
import app.provider.ProviderDelegate
import app.provider.ProviderManager
import com.brareto.architecture.base.Event
import com.brareto.architecture.base.app as application
import com.brareto.architecture.extens.setSafeClick
import com.brareto.photosprite.account.LoginCallback
import com.brareto.photosprite.account.R
import com.brareto.photosprite.account.ThirdLogin
import com.brareto.photosprite.account.bean.ReqThirdLoginBody
import com.brareto.photosprite.account.databinding.AccountActivityLoginBinding
import com.brareto.photosprite.account.vm.LoginViewModel
import com.brareto.photosprite.common.R as CommonR
import com.brareto.photosprite.common.bean.CompareBean
import com.brareto.photosprite.common.ui.BaseActivity
import com.brareto.photosprite.common.ui.dialog.ProDialog
import com.brareto.photosprite.providers.AppProvider
import com.brareto.photosprite.providers.account.AccountProvider
import com.brareto.photosprite.providers.main.MainProvider
import com.brareto.photosprite.providers.pay.ProductListBean
import com.brareto.photosprite.providers.webview.WebProvider
import com.brareto.utils_standard.util.ResourceUtils
import com.brareto.utils_standard.util.ToastUtils

class LoginActivity : BaseActivity<AccountActivityLoginBinding>() {

    /**
     * Stays null until initView reaches its last statement, and it can only be set from inside
     * this class; every use goes through ?., so a null value silently skips the call.
     */
    var thirdLogin: ThirdLogin? = null
        private set

    private val mainProvider: MainProvider by ProviderDelegate(MainProvider::class.java)
    private val webProvider: WebProvider by ProviderDelegate(WebProvider::class.java)
    private val accountProvider: AccountProvider by ProviderDelegate(AccountProvider::class.java)

    private val loginViewModel: LoginViewModel by viewModels()

    override fun initView() {
        loginViewModel.let { vm ->
            vm.resultState.observe(this) {
                onLoginResult(it)
            }
            vm.productList.observe(this) {
                onPreSubPageRequested(it)
            }
        }

        // 添加文字点击事件
        val spannableText = SpannableStringBuilder()
        // The span offsets below depend on these four pieces being appended in exactly this order;
        // the 《》 brackets count toward each link's range.
        val part0 = ResourceUtils.getString(R.string.account_has_read)
        val part1 = "《${ResourceUtils.getString(R.string.account_user)}》"
        val part2 = ResourceUtils.getString(R.string.account_and)
        val part3 = "《${ResourceUtils.getString(R.string.account_pp)}》"
        spannableText.append(part0)
        spannableText.append(part1)
        spannableText.append(part2)
        spannableText.append(part3)

        // Worked example: if part0 is 4 chars, part1 is 6 (a 4-char title plus two brackets) and
        // part2 is 1, the user link covers [4, 10) and the policy link starts at 11.
        val part0Len = part0.length
        val part1Len = part1.length
        val part2Len = part2.length
        val part3Len = part3.length

        val serviceSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                webProvider.toWebPage(findProvider<AccountProvider>().getUserUrl(), ResourceUtils.getString(R.string.account_user))
            }
        }
        spannableText.setSpan(serviceSpan, part0Len, part0Len + part1Len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Spans on the same range are applied in the order they are attached, so this one turns
        // off the underline that ClickableSpan switches on, and the color span added after it
        // overrides the link color set here.
        spannableText.setSpan(NoUnderlineSpan(), part0Len, part0Len + part1Len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableText.setSpan(ForegroundColorSpan(Color.parseColor("#212121")), part0Len, part0Len + part1Len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val ppSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                webProvider.toWebPage(findProvider<AccountProvider>().getPpUrl(), ResourceUtils.getString(R.string.account_pp))
            }
        }
        spannableText.setSpan(ppSpan, part0Len + part1Len + part2Len, part0Len + part1Len + part2Len + part3Len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableText.setSpan(NoUnderlineSpan(), part0Len + part1Len + part2Len, part0Len + part1Len + part2Len + part3Len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableText.setSpan(ForegroundColorSpan(Color.parseColor("#212121")), part0Len + part1Len + part2Len, part0Len + part1Len + part2Len + part3Len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the ClickableSpans never receive taps.
        binding.tvAttention.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAttention.text = spannableText
        // A transparent highlight hides the background tint that would otherwise flash on a tapped
        // link.
        binding.tvAttention.highlightColor = resources.getColor(android.R.color.transparent, null)

        // close
        binding.ivClose.setOnClickListener { onCloseClick(it) }

        // 微信登录
        binding.rlLoginWechat.setSafeClick {
            // Without stored consent, the dialog is shown and the tap is dropped, so after
            // agreeing the user has to tap the button again.
            if (!AccountCache.protocol) {
                showProDialog()
                return@setSafeClick
            }
            onWechatLoginClick()
        }

        // qq登录
        binding.rlLoginQq.setSafeClick {
            if (!AccountCache.protocol) {
                showProDialog()
                return@setSafeClick
            }
            onQqLoginClick()
        }

        // 邮箱登录
        binding.tvEmail.setSafeClick {
            if (!AccountCache.protocol) {
                showProDialog()
                return@setSafeClick
            }
            thirdLogin?.startEmailLogin(this@LoginActivity)
        }

        // Third-party and email results both go to the same view-model request, and a failure only
        // hides the loading indicator and shows a toast.
        thirdLogin = ThirdLogin(object :LoginCallback{
            override fun loginWithThirdParty(body: ReqThirdLoginBody) {
                requestThirdLogin(body)
            }
            override fun loginWithEmail(body: ReqThirdLoginBody) {
                requestThirdLogin(body)
            }
            override fun onLoginFailed(errorCode :Int) {
                this@LoginActivity.showLoading(false)
                ToastUtils.showLong(ResourceUtils.getString(R.string.account_load_failed))
            }
        })
    }

    private fun showProDialog(){
        val dialog = ProDialog().apply {
            setListener(object : ProDialog.AgreeListener {
                override fun onDisagree() {
                    // Declining writes false explicitly, so the gate stays closed on later taps.
                    AccountCache.protocol = false
                    this@apply.dismiss()
                }

                override fun onAgree() {
                    // launchWhenCreated keeps this coroutine suspended whenever the activity is
                    // below CREATED, so the SDK initialisation is paused rather than cancelled.
                    this@LoginActivity.lifecycleScope.launchWhenCreated {
                        this@LoginActivity.showLoading(true)
                        AccountCache.protocol = true

                        // 执行相关初始化操作
                        findProvider<AppProvider>().initThirdPartSdkSuspend()
                        // needRefresh is set only after the suspend initialisation has returned,
                        // followed by the loading indicator being hidden and the dialog closed.
                        CompareBean.needRefresh = true
                        this@LoginActivity.showLoading(false)
                        this@apply.dismiss()
                    }

                }

            })
        }
        // A ProDialog already under this tag prevents a second one from being added; a different
        // fragment under the tag still gets a new dialog, and no match at all falls through to the
        // elvis branch.
        supportFragmentManager.findFragmentByTag(dialog.javaClass.simpleName)?.let { curFragment ->
            if (curFragment is ProDialog) {
                //avoid duplicates
                return@let
            }
            supportFragmentManager.commit {
                //add fragment
                setCustomAnimations(
                    CommonR.anim.common_anim_translate_bottom_in,
                    CommonR.anim.common_anim_translate_bottom_out
                )
                add(dialog, dialog.javaClass.simpleName)
            }
        } ?: supportFragmentManager.commit {
            //add fragment
            setCustomAnimations(
                CommonR.anim.common_anim_translate_bottom_in,
                CommonR.anim.common_anim_translate_bottom_out
            )
            add(dialog, dialog.javaClass.simpleName)
        }
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onQqLoginClick() {
        if (binding.cbAlreadyReading.isChecked) {
            showLoading(true)
            // If loginQQ returns anything but true, including when thirdLogin is null, the loading
            // indicator is hidden immediately because no callback will arrive.
            if (thirdLogin?.loginQQ(this) != true) {
                showLoading(false)
            }
        } else {
            ToastUtils.showShort(ResourceUtils.getString(R.string.account_please_read))
        }

    }

    private fun onWechatLoginClick() {
        if (binding.cbAlreadyReading.isChecked) {
            // Unlike QQ, no loading indicator is shown before this call.
            thirdLogin?.loginWeChat(this)
        } else {
            ToastUtils.showShort(ResourceUtils.getString(R.string.account_please_read))
        }
    }

    /**
     * The event content is ignored; any emission, null included, refreshes the main task list and
     * closes the screen.
     */
    private fun onLoginResult(event: Event<*>?) {
        findProvider<MainProvider>().notifyTaskList()
        finish()
    }

    private fun onPreSubPageRequested(product: ProductListBean?) {
        val preSubPageIntentData = Bundle()
        preSubPageIntentData.putParcelable("bean", product)
        // Falls back to false when the view model's loading value has not been set.
        preSubPageIntentData.putBoolean("needShowDetain", loginViewModel.loading.value?:false)
        accountProvider.toInPreSubPage(preSubPageIntentData)
        finish()
    }

    /**
     * Keeps the link color from the paint but removes the underline.
     */
    class NoUnderlineSpan : UnderlineSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ds.linkColor
            ds.isUnderlineText = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is forwarded to ThirdLogin without filtering, so ThirdLogin must
        // ignore request codes it does not own.
        thirdLogin?.onActivityResult(requestCode, resultCode, data)
    }

    private fun requestThirdLogin(body: ReqThirdLoginBody) {
        loginViewModel.thirdLogin(body)
    }

    override fun getLayoutId(): Int {
        return R.layout.account_activity_login
    }

    override fun initData() {
        attachBaseVMEvent(loginViewModel)
    }
}

// Returns the registered provider of type T, creating and initialising it on first use.
private inline fun <reified T : ModuleLifecycle> findProvider(): T {
    // The lock makes concurrent first lookups of one type create a single instance. The instance
    // enters the map once init has run, so an init that throws leaves nothing cached.
    val provider: T? = synchronized(ProviderManager) {
        // The as? cast turns a cached entry of the wrong type into null, which sends the lookup
        // down the creation path.
        var found = ProviderManager.instanceCache[T::class.java] as? T
        if (found == null) {
            // If the type has no registered implementation class, found stays null and the lookup
            // ends in the exception below.
            val providerClass = ProviderManager.classMap[T::class.java]
            if (providerClass != null) {
                found = try {
                    // newInstance needs an accessible no-arg constructor; any failure here or in
                    // init is logged and turned into null.
                    val instance = providerClass.newInstance() as T
                    instance.init(application.applicationContext)
                    ProviderManager.instanceCache[T::class.java] = instance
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
    // An unregistered type, or one that failed to construct or initialise, ends in a
    // NullPointerException that carries the type's simple name.
    return provider
        ?: throw NullPointerException("not found provider impl : ${T::class.java.simpleName} , please check @Provider")
}

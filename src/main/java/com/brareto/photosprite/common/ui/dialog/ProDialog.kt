/*
 * Shows a consent dialog that the user cannot cancel. Its body text joins five string resources
 * and makes the bracketed user-agreement and privacy-policy names clickable. The agree and
 * disagree buttons only forward to the AgreeListener given through setListener. The dialog never
 * dismisses itself, so the listener owns what happens next. Each clickable span gets a WebProvider
 * from ProviderManager, creating and caching one from the registered class on first use, and opens
 * a web page through it.
 */
package com.brareto.photosprite.common.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.View
import com.brareto.architecture.base.app as application
import com.brareto.architecture.extens.dp
import com.brareto.architecture.extens.setSafeClick
import com.brareto.photosprite.common.R
import com.brareto.photosprite.common.databinding.CommonDialogProBinding
import com.brareto.photosprite.common.ui.BaseDialogFragment
import com.brareto.photosprite.providers.webview.WebProvider
import com.brareto.utils_standard.util.ResourceUtils
import app.provider.ProviderManager

class ProDialog:BaseDialogFragment<CommonDialogProBinding>() {

    /**
     * Stays null until setListener is called, so button taps before then do nothing.
     */
    private var listener:AgreeListener? = null
    override fun initData() {
        binding.tvAgree.setSafeClick {
            listener?.onAgree()
        }
        binding.tvDisagree.setSafeClick {
            listener?.onDisagree()
        }
    }

    override fun initView() {
        val spannableStringBuilder = SpannableStringBuilder()

        val welcomeStr = ResourceUtils.getString(R.string.common_welcome)
        val userAgreement = "《${ResourceUtils.getString(R.string.common_user)}》"
        val and = ResourceUtils.getString(R.string.common_and)
        val privacyPolicy = "《${ResourceUtils.getString(R.string.common_pp)}》"
        val clickAgree = ResourceUtils.getString(R.string.common_click_agree)

        spannableStringBuilder.append(welcomeStr)
        spannableStringBuilder.append(userAgreement)
        spannableStringBuilder.append(and)
        spannableStringBuilder.append(privacyPolicy)
        spannableStringBuilder.append(clickAgree)

        // Span ranges are worked out from these lengths in append order. For example, with welcome
        // length 10, a bracketed agreement of length 6 and "and" of length 1, the agreement span
        // covers [10, 16) and the privacy span starts at 17. Changing the append order or adding
        // text without updating these offsets would misplace the spans.
        val welcomeStrLength = welcomeStr.length
        val agreementLength = userAgreement.length
        val andLength = and.length
        val privacyLength = privacyPolicy.length

        // 设置用户协议点击跳转
        spannableStringBuilder.setSpan(UserAgreementSpan(), welcomeStrLength, welcomeStrLength + agreementLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 去掉用户协议的下划线
        spannableStringBuilder.setSpan(NoUnderlineSpan(), welcomeStrLength, welcomeStrLength + agreementLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // Sets a fixed text color on the agreement range, on top of the paint changes made by
        // NoUnderlineSpan.
        spannableStringBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#000000")), welcomeStrLength, welcomeStrLength + agreementLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 设置隐私政策点击跳转
        spannableStringBuilder.setSpan(PrivacyPolicySpan(), welcomeStrLength + agreementLength + andLength, welcomeStrLength + agreementLength + andLength + privacyLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 去掉隐私政策的下划线
        spannableStringBuilder.setSpan(NoUnderlineSpan(), welcomeStrLength + agreementLength + andLength, welcomeStrLength + agreementLength + andLength + privacyLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        spannableStringBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#000000")), welcomeStrLength + agreementLength + andLength, welcomeStrLength + agreementLength + andLength + privacyLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


        // A ClickableSpan only gets taps when the TextView has LinkMovementMethod. The transparent
        // highlight set below hides the background that tapping a span would otherwise show.
        binding.tvDesc.movementMethod = LinkMovementMethod.getInstance()
        binding.tvDesc.text = spannableStringBuilder
        binding.tvDesc.highlightColor =  resources.getColor(android.R.color.transparent,null)
    }

    /**
     * Replaces the base values after super fills them: index 0 width, index 1 height, index 2 the
     * window gravity.
     */
    override fun adjustSize(size: IntArray) {
        super.adjustSize(size)
        size[0] = 283.dp
        size[1] = 400.dp
        size[2] = Gravity.CENTER
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Back presses and outside touches won't close the dialog, so the only way out is through
        // the listener's buttons.
        setCancelable(false)
        return dialog
    }

    override fun getLayoutId(): Int = R.layout.common_dialog_pro

    fun setListener(listener: AgreeListener){
        this.listener = listener
    }

    /**
     * Draws the spanned text in the paint's link color and turns the underline off, in place of
     * UnderlineSpan's usual drawing.
     */
    class NoUnderlineSpan : UnderlineSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ds.linkColor
            ds.isUnderlineText = false
        }
    }

    /**
     * Opens the user agreement page when its range of the body text is tapped.
     */
    class UserAgreementSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            // 查找或创建已注册的WebProvider实现
            val provider = synchronized(ProviderManager) {
                var instance = ProviderManager.instanceCache[WebProvider::class.java] as? WebProvider
                if (instance == null) {
                    val providerClass = ProviderManager.classMap[WebProvider::class.java]
                    if (providerClass != null) {
                        instance = try {
                            // Needs a public no-argument constructor. Any failure here is printed
                            // and turns into null, which makes onClick throw the
                            // NullPointerException below.
                            val created = providerClass.newInstance() as WebProvider
                            created.init(application.applicationContext)
                            ProviderManager.instanceCache[WebProvider::class.java] = created
                            created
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
                // A cached instance is returned as is; only a missing one goes through creation.
                instance
            } ?: throw NullPointerException("not found provider impl : " + WebProvider::class.java.simpleName + " , please check @Provider")
            // The second argument is the page title passed along to the provider.
            provider.toWebPage("https://static.example/app/UserAgreement.html", "用户协议")
            // 处理用户协议点击事件
        }
    }

    /**
     * Uses the same lookup and creation as UserAgreementSpan and differs only in the page and
     * title it opens.
     */
    class PrivacyPolicySpan : ClickableSpan() {
        override fun onClick(widget: View) {
            // 查找或创建已注册的WebProvider实现
            val provider = synchronized(ProviderManager) {
                var instance = ProviderManager.instanceCache[WebProvider::class.java] as? WebProvider
                if (instance == null) {
                    val providerClass = ProviderManager.classMap[WebProvider::class.java]
                    if (providerClass != null) {
                        instance = try {
                            val created = providerClass.newInstance() as WebProvider
                            created.init(application.applicationContext)
                            ProviderManager.instanceCache[WebProvider::class.java] = created
                            created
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
                instance
            } ?: throw NullPointerException("not found provider impl : " + WebProvider::class.java.simpleName + " , please check @Provider")
            provider.toWebPage("https://static.example/app/PrivacyPolicy.html", "隐私协议")
            // 处理隐私政策点击事件
        }
    }


    /**
     * Implemented by the host so it can decide what agreeing or disagreeing does, including
     * closing the dialog.
     */
    interface AgreeListener{
        fun onDisagree()

        fun onAgree()
    }

}

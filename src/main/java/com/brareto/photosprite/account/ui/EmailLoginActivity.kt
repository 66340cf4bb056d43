/*
 * Collects an email and password on a screen with an agreement checkbox, checks them and hands
 * them back to the calling activity as a result, without logging in here. initData sets the title
 * and builds the agreement text: two bracketed titles become tappable spans that open the user
 * agreement and privacy policy through WebProvider, using URLs from an AccountProvider looked up
 * in ProviderManager under a lock on every tap. The login button listener is attached only inside
 * hideLoading, so it exists only once that override has run.
 */
package com.brareto.photosprite.account.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.brareto.architecture.base.app
import com.brareto.photosprite.account.R
import com.brareto.photosprite.account.databinding.AccountActivityEmailLoginBinding
import com.brareto.photosprite.common.ui.BaseActivity
import com.brareto.photosprite.providers.account.AccountProvider
import com.brareto.photosprite.providers.webview.WebProvider
import com.brareto.utils_standard.util.RegexUtils
import com.brareto.utils_standard.util.ResourceUtils
import com.brareto.utils_standard.util.ToastUtils
import app.provider.ProviderDelegate
import app.provider.ProviderManager

class EmailLoginActivity : BaseActivity<AccountActivityEmailLoginBinding>() {

    override fun initData() {
        title = getString(R.string.account_email_login)
        setupAgreementText()
    }

    /**
     * Joins four strings and places spans by running lengths, so the ranges stay right whatever
     * the localized text is. For example, with lengths 5, 6, 1 and 6, the first title covers [5,
     * 11) and the second covers [12, 18).
     */
    private fun setupAgreementText() {
        val spb = SpannableStringBuilder()
        val p1 = ResourceUtils.getString(R.string.account_has_read)
        // The brackets are part of p2 and p4, so the tappable, recoloured range includes them.
        val p2 = "《" + ResourceUtils.getString(R.string.account_user)+ "》"
        val p3 = ResourceUtils.getString(R.string.account_and)
        val p4 = "《" + ResourceUtils.getString(R.string.account_pp) + "》"
        spb.append(p1)
        spb.append(p2)
        spb.append(p3)
        spb.append(p4)
        val l1 = p1.length
        val l2 = p2.length
        val l3 = p3.length
        val l4 = p4.length
        // Tapping the first title opens the user agreement page. The provider is resolved at tap
        // time, not when the span is built.
        spb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val webProvider = this@EmailLoginActivity.webProvider
                // Use the cached AccountProvider, creating and initialising it on first use
                val accountProvider: AccountProvider? = synchronized(ProviderManager) {
                    // The as? cast yields null when the cache holds nothing or something else
                    // under this key. In that case a new instance is created and replaces that
                    // entry.
                    var cached = ProviderManager.instanceCache[AccountProvider::class.java] as? AccountProvider
                    if (cached == null) {
                        val providerClass = ProviderManager.classMap[AccountProvider::class.java]
                        if (providerClass != null) {
                            var created: AccountProvider? = null
                            try {
                                // newInstance needs an accessible no-argument constructor. Any
                                // failure here or in init is caught and printed, which leaves
                                // created, and so the result, null.
                                val instance = providerClass.newInstance() as AccountProvider
                                instance.init(app.applicationContext)
                                // The instance is put in the map only after init succeeds, so a
                                // failed init leaves nothing cached.
                                ProviderManager.instanceCache[AccountProvider::class.java] = instance
                                created = instance
                            } catch (e: InstantiationException) {
                                e.printStackTrace()
                            } catch (e: IllegalAccessException) {
                                e.printStackTrace()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            cached = created
                        }
                    }
                    cached
                }
                // The result is null when no implementation class is registered or creating one
                // failed. The tap then throws instead of opening a page.
                if (accountProvider == null) {
                    throw NullPointerException(
                        "not found provider impl : " + AccountProvider::class.java.simpleName + " , please check @Provider"
                    )
                }
                webProvider.toWebPage(
                    accountProvider.getUserUrl(), ResourceUtils.getString(R.string.account_user)
                )
            }
        }, l1, l1 + l2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Covers the same range as the clickable span, so the link is shown without an underline.
        spb.setSpan(
            LoginActivity.NoUnderlineSpan(),
            l1,
            l1 + l2,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Gives the title a fixed text colour over the same range.
        spb.setSpan(
            ForegroundColorSpan(Color.parseColor("#212121")),
            l1,
            l1 + l2,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Same lookup as the first span, but it opens the privacy policy URL. It covers the fourth
        // part, after the connecting text p3.
        spb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val webProvider = this@EmailLoginActivity.webProvider
                // Use the cached AccountProvider, creating and initialising it on first use
                val accountProvider: AccountProvider? = synchronized(ProviderManager) {
                    var cached = ProviderManager.instanceCache[AccountProvider::class.java] as? AccountProvider
                    if (cached == null) {
                        val providerClass = ProviderManager.classMap[AccountProvider::class.java]
                        if (providerClass != null) {
                            var created: AccountProvider? = null
                            try {
                                val instance = providerClass.newInstance() as AccountProvider
                                instance.init(app.applicationContext)
                                ProviderManager.instanceCache[AccountProvider::class.java] = instance
                                created = instance
                            } catch (e: InstantiationException) {
                                e.printStackTrace()
                            } catch (e: IllegalAccessException) {
                                e.printStackTrace()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            cached = created
                        }
                    }
                    cached
                }
                if (accountProvider == null) {
                    throw NullPointerException(
                        "not found provider impl : " + AccountProvider::class.java.simpleName + " , please check @Provider"
                    )
                }
                webProvider.toWebPage(
                    accountProvider.getPpUrl(), ResourceUtils.getString(R.string.account_pp)
                )
            }
        }, l1 + l2 + l3, l1 + l2 + l3 + l4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spb.setSpan(
            LoginActivity.NoUnderlineSpan(),
            l1 + l2 + l3,
            l1 + l2 + l3 + l4,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spb.setSpan(
            ForegroundColorSpan(Color.parseColor("#212121")),
            l1 + l2 + l3,
            l1 + l2 + l3 + l4,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan.
        binding.tvAttention.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAttention.text = spb
        // A transparent highlight hides the coloured background a link otherwise shows while
        // pressed.
        binding.tvAttention.highlightColor = resources.getColor(
            android.R.color.transparent, null
        )
    }

    override fun hideLoading() {

        // Runs the checks only after the agreement box is ticked; otherwise it just shows a
        // reminder toast.
        binding.tvLogin.setOnClickListener {
            if (binding.cbAlreadyReading.isChecked) {
                val email = binding.etEmail.text.toString()
                val psd = binding.etPassword.text.toString()
                // The checks run in a fixed order: email empty, email format, password empty,
                // password shorter than 6. The first one that fails shows its toast and stops the
                // click. For example, the password "12345" has 5 characters and gets the length
                // toast.
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.account_email_not_null))
                    return@setOnClickListener
                }
                if (!RegexUtils.isEmail(email)) {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.account_email_error))
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(psd)) {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.account_password_not_null))
                    return@setOnClickListener
                }
                if (psd.length < 6) {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.account_password_6))
                    return@setOnClickListener
                }

                // The caller reads the values under the keys "email" and "password". Success is
                // signalled only through RESULT_OK followed by finish.
                val intent = Intent()
                intent.putExtra("email", email)
                intent.putExtra("password", psd)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                ToastUtils.showShort(ResourceUtils.getString(R.string.account_please_read))
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.account_activity_email_login

    /**
     * Resolved through ProviderDelegate and used by both agreement links.
     */
    private val webProvider: WebProvider by ProviderDelegate(WebProvider::class.java)
}

/*
 * Shows a bottom-sheet dialog with the trial or subscription rules for the product passed in as an
 * argument, and lets the user agree and pay. initView puts the product and its parsed description
 * into RuleViewModel and binds it to the layout. initData then wires the checkbox, the pay button,
 * the countdown label and the agreement text, and starts the countdown. Each emitted pay result
 * goes to the shared companion callback and then closes the dialog.
 */
package com.brareto.photosprite.pay.ui

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import com.brareto.architecture.extens.parcelableArg
import com.brareto.architecture.extens.setSafeClick
import com.brareto.photosprite.common.bean.VipDescBean
import com.brareto.photosprite.common.ui.BaseDialogFragment
import com.brareto.photosprite.pay.R
import com.brareto.photosprite.pay.databinding.PayDialogRuleBinding
import com.brareto.photosprite.pay.vm.RuleViewModel
import com.brareto.photosprite.providers.pay.PayResult
import com.brareto.photosprite.providers.pay.ProductListBean
import com.brareto.photosprite.providers.webview.WebProvider
import com.brareto.utils_standard.util.ResourceUtils
import app.provider.ProviderDelegate

class RuleDialog :
    BaseDialogFragment<PayDialogRuleBinding>() {

    /**
     * Read from the fragment arguments and may be null, in which case the view model receives a
     * null product.
     */
    private val bean: ProductListBean? by parcelableArg()

    private val viewModel: RuleViewModel by viewModels()

    private val webProvider: WebProvider by ProviderDelegate(WebProvider::class.java)

    override fun getLayoutId() = R.layout.pay_dialog_rule

    override fun initView() {
        attachBaseVMEvent(viewModel)
        viewModel.productList.value = bean
        // Any exception while parsing descJson leaves vipDesc null, so malformed JSON never stops
        // the dialog from opening.
        viewModel.vipDesc.value = try {
            Gson().fromJson<VipDescBean>(bean?.descJson, object : TypeToken<VipDescBean>() {}.type)
        } catch (e: Exception) {
            null
        }
        // Assigned after productList and vipDesc are filled, so the first binding pass already
        // sees both values.
        binding.vm = viewModel
    }

    override fun initData() {
        // Collection runs only while the view is resumed. Each result is handed to resultCallback
        // first and then dismissAllowingStateLoss closes the dialog, which also works after state
        // has been saved.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.payResult.collect {
                resultCallback?.invoke(it)
                dismissAllowingStateLoss()
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.closeEvent.collect {
                dismiss()
            }
        }
        binding.ivClose.setSafeClick {
            dismiss()
        }
        binding.cbSub.setOnCheckedChangeListener { _, isChecked ->
            viewModel.agreeState.value = isChecked
        }
        binding.tvPay.setSafeClick(1000L) {
            viewModel.pay()
        }
        // Each countdown value rewrites the label; a value of 5 gives "请先阅读试用规则(5S)".
        viewModel.countDown.observe(this) {
            binding.tvCount.text = "请先阅读试用规则(${it}S)"
        }
        setupAgreementText()
        // Started last, after the observer and the agreement text are in place.
        viewModel.startCountDown()
    }

    /**
     * The array holds width, height and gravity in that order, so the sheet fills the width, wraps
     * its content and sits at the bottom.
     */
    override fun adjustSize(size: IntArray) {
        size[0] = ViewGroup.LayoutParams.MATCH_PARENT
        size[1] = ViewGroup.LayoutParams.WRAP_CONTENT
        size[2] = Gravity.BOTTOM
    }

    fun setupAgreementText() {
        val builder = SpannableStringBuilder()
        val autoRenew = ResourceUtils.getString(R.string.pay_open_agree)
        val deal = "《${ResourceUtils.getString(R.string.pay_renewal)}》"
        // When accord is null or empty, the pay_tips_desc string is used; otherwise accord is
        // shown with a leading comma.
        val deal2 = if (TextUtils.isEmpty(viewModel.productList.value?.accord ?: ""))
            ResourceUtils.getString(R.string.pay_tips_desc) else ",${viewModel.productList.value?.accord}"
        val tipDeal = ResourceUtils.getString(R.string.pay_can_cancel)
        val tipDeal2 = "《${ResourceUtils.getString(R.string.pay_renewal)}》"
        val tipService = ResourceUtils.getString(R.string.pay_explain)

        builder.append(autoRenew)
        builder.append(deal)
        // Appends no characters; it matches the "+ 0" in dealStart2.
        builder.append("")
        builder.append(deal2)
        builder.append(tipDeal)
        builder.append(tipDeal2)
        builder.append(tipService)
        /*
         * 找出需要点击的子字符串的位置
         */
        val autoRenewStart = 0
        // Offsets come only from the lengths of the appended pieces and must follow the append
        // order above. With lengths 4, 6, 8, 5 and 6, deal spans 4 to 10 and the second deal spans
        // 10+0+8+5 = 23 to 29.
        val autoRenewEnd = autoRenewStart + autoRenew.length
        val dealStart = autoRenewEnd
        val dealEnd = dealStart + deal.length
        val dealStart2 = dealEnd + 0 + deal2.length + tipDeal.length
        val dealEnd2 = dealStart2 + tipDeal2.length

        // Both deal spans open the same renewal page, titled with pay_renewal.
        val clickDeal2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                //点击事件
                webProvider.toWebPage(
                    "https://img.vendor.example/aboutus/Renew.html",
                    ResourceUtils.getString(R.string.pay_renewal)
                )
            }
        }
        val clickDeal = object : ClickableSpan() {
            override fun onClick(widget: View) {
                //点击事件
                webProvider.toWebPage(
                    "https://img.vendor.example/aboutus/Renew.html",
                    ResourceUtils.getString(R.string.pay_renewal)
                )
            }
        }
        // Tapping the lead-in text only turns agreement on when it is false; a true or unset value
        // stays as it is.
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (viewModel.agreeState.value == false) {
                    viewModel.agreeState.value = true
                }
            }
        }, autoRenewStart, autoRenewEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Each linked range gets three spans: click handling, link colour without underline, and a
        // white foreground.
        builder.setSpan(
            NoUnderlineSpan(),
            autoRenewStart,
            autoRenewEnd,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            ForegroundColorSpan(android.graphics.Color.parseColor("#FFFFFF")),
            autoRenewStart,
            autoRenewEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(clickDeal, dealStart, dealEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(
            NoUnderlineSpan(),
            dealStart,
            dealEnd,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            ForegroundColorSpan(android.graphics.Color.parseColor("#FFFFFF")),
            dealStart,
            dealEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(clickDeal2, dealStart2, dealEnd2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(
            NoUnderlineSpan(),
            dealStart2,
            dealEnd2,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            ForegroundColorSpan(android.graphics.Color.parseColor("#FFFFFF")),
            dealStart2,
            dealEnd2,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        binding.tvSubTip.movementMethod = LinkMovementMethod.getInstance()

        binding.tvSubTip.setText(builder)
        // A transparent highlight stops a coloured background from showing on the tapped range.
        binding.tvSubTip.highlightColor = resources.getColor(android.R.color.transparent, null)
    }

    /**
     * Skips the UnderlineSpan drawing and only sets the paint to the link colour with underlining
     * turned off.
     */
    class NoUnderlineSpan : UnderlineSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ds.linkColor
            // 去除下划线
            ds.isUnderlineText = false
        }
    }

    override fun getThemeStyle(): Int {
        return com.brareto.photosprite.common.R.style.MSDialogStyle_bottomSheet
    }

    companion object {
        /**
         * Held in the companion, so it is shared by every RuleDialog and must be set before a pay
         * result arrives for the result to be delivered.
         */
        var resultCallback: ((PayResult) -> Unit)? = null
    }
}

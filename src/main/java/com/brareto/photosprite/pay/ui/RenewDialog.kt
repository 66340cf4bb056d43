/*
 * Shows a bottom-sheet dialog that presents one renewal product and a web page describing renewal,
 * with a pay button that calls the view model's pay(). The product argument goes into the view
 * model, together with a description object parsed from its JSON. Three view-model flows drive
 * what happens next. A payment result goes to the shared static callback and closes the dialog, a
 * close event dismisses it, and a payment-start event opens RuleDialog with the same product and
 * callback before dismissing.
 */
package com.brareto.photosprite.pay.ui

import activity.ActivityStack
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import com.brareto.architecture.extens.parcelableArg
import com.brareto.architecture.extens.setSafeClick
import com.brareto.photosprite.common.bean.VipDescBean
import com.brareto.photosprite.common.ui.BaseDialogFragment
import com.brareto.photosprite.pay.R
import com.brareto.photosprite.pay.databinding.PayDialogRenewBinding
import com.brareto.photosprite.pay.vm.RenewViewModel
import com.brareto.photosprite.providers.pay.PayResult
import com.brareto.photosprite.providers.pay.ProductListBean
import com.brareto.photosprite.common.R as CommonR

/**
 * Description:续费介绍Dialog
 */
class RenewDialog : BaseDialogFragment<PayDialogRenewBinding>() {
    companion object {
        /**
         * Static, so it is shared by all instances and outlives this dialog; showRuleDialog hands
         * it on to RuleDialog.
         */
        var resultCallback: ((PayResult) -> Unit)? = null
    }

    /**
     * Read from the "bean" argument and may be null, which leaves descJson null as well.
     */
    private val bean: ProductListBean? by parcelableArg()

    //vm
    private val viewModel: RenewViewModel by viewModels()

    override fun getLayoutId() = R.layout.pay_dialog_renew

    override fun getThemeStyle() = CommonR.style.MSDialogStyle_bottomSheet

    override fun initData() {

        // Each collector is tied to the view lifecycle and pauses while the view is not resumed,
        // so events are handled only while the dialog is on screen.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.payResult.collect {
                resultCallback?.invoke(it)
                // This dismissal still goes through even if the fragment state has already been
                // saved.
                dismissAllowingStateLoss()
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.closeEvent.collect {
                dismiss()
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.payStartEvent.collect {
                // RuleDialog is added to the current activity's fragment manager, not this
                // dialog's, so the dismiss that follows does not remove it.
                showRuleDialog()
                dismiss()
            }
        }
    }

    /**
     * The base class reads the array as width, height and gravity, in that order.
     */
    override fun adjustSize(size: IntArray) {
        size[0] = ViewGroup.LayoutParams.MATCH_PARENT
        size[1] = ViewGroup.LayoutParams.WRAP_CONTENT
        size[2] = Gravity.BOTTOM
    }

    override fun initView() {
        attachBaseVMEvent(viewModel)
        viewModel.productList.value = bean
        // A parse exception leaves vipDesc null, and Gson also returns null for a null descJson.
        viewModel.vipDesc.value =try {
            Gson().fromJson<VipDescBean>(
                bean?.descJson,
                object : TypeToken<VipDescBean>() {}.type
            )
        }catch (e:Exception){
            null
        }
        binding.ivClose.setSafeClick {
            dismiss()
        }
        binding.tvPay.setSafeClick(time = 1000L) {
            viewModel.pay()
        }
        binding.webView.settings.apply {
            //构建缩放控件
            setBuiltInZoomControls(true)
            setDefaultFontSize(16)
            //隐藏网页缩放控件
            setDisplayZoomControls(false)
            //设置支持多点触控
            setSupportZoom(true)
            //自适应屏幕
            setLoadWithOverviewMode(true)
            //是否支持多窗口
            setJavaScriptCanOpenWindowsAutomatically(true)
            //支持中文编码
            setDefaultTextEncodingName("UTF-8")
            //支持js
            setJavaScriptEnabled(true)
            //图片加载
            setBlockNetworkImage(false)
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            // 是否可以存储本地数据
            setDomStorageEnabled(true)
            setAllowContentAccess(true)
            setAllowFileAccess(true)
            setUseWideViewPort(true)
        }
        binding.webView.loadUrl("https://img.vendor.example/aboutus/Renew.html")
    }

    fun showRuleDialog() {
        // With no current activity the rule dialog is silently skipped.
        val act = ActivityStack.currentActivity() ?: return
        RuleDialog().apply {
            arguments = Bundle().apply {
                putParcelable("bean", this@RenewDialog.bean)
            }
        }.run {
            // This is set before adding, so RuleDialog reports its result to the same receiver as
            // this dialog.
            RuleDialog.resultCallback = RenewDialog.resultCallback
            val fragmentManager = act.supportFragmentManager
            // The class simple name is used as the tag both for lookup and for add, so repeated
            // start events do not stack duplicate rule dialogs.
            val existing = fragmentManager.findFragmentByTag(this.javaClass.simpleName)
            // Only add the dialog when it is not already shown
            if (existing !is RuleDialog) {
                fragmentManager.beginTransaction()
                    .setCustomAnimations(
                        CommonR.anim.common_anim_translate_bottom_in,
                        CommonR.anim.common_anim_translate_bottom_out
                    )
                    .add(this, this.javaClass.simpleName)
                    .commit()
            }
        }
    }

}

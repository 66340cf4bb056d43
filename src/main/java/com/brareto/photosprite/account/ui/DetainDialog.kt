/*
 * Bottom-sheet dialog that shows a DetainBean passed in as an argument and lets the user pay or
 * dismiss. initView seeds the dialog-scoped DetainViewModel with the bean, binds it to the layout
 * and wires pay to the from argument. initData collects two flows from that view model. closeEvent
 * dismisses the dialog, while resultEvent asks the activity-scoped VipViewModel and
 * PreVipViewModel to finish, so one result reaches screens beyond this dialog.
 */
package com.brareto.photosprite.account.ui

import android.text.TextPaint
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.brareto.architecture.extens.parcelableArg
import com.brareto.architecture.extens.setSafeClick
import com.brareto.architecture.extens.stringArg
import com.brareto.photosprite.account.R
import com.brareto.photosprite.account.databinding.AccountDialogDetainBinding
import com.brareto.photosprite.account.vm.DetainViewModel
import com.brareto.photosprite.account.vm.PreVipViewModel
import com.brareto.photosprite.account.vm.VipViewModel
import com.brareto.photosprite.common.bean.DetainBean
import com.brareto.photosprite.common.ui.BaseDialogFragment
import kotlinx.coroutines.flow.collect

class DetainDialog: BaseDialogFragment<AccountDialogDetainBinding>() {
    private val bean by parcelableArg<DetainBean>()
    private val from by stringArg()
    private val detainViewModel by viewModels<DetainViewModel>()
    /**
     * Scoped to the host activity, so these are shared instances rather than ones owned by this
     * dialog.
     */
    private val preVipViewModel by activityViewModels<PreVipViewModel>()
    private val vipViewModel by activityViewModels<VipViewModel>()
    override fun getLayoutId(): Int {
        return R.layout.account_dialog_detain
    }

    override fun getThemeStyle(): Int {
        return com.brareto.photosprite.common.R.style.MSDialogStyle_bottomSheet
    }


    /**
     * Index 0 sets width, 1 height and 2 gravity, giving a full-width sheet pinned to the bottom.
     */
    override fun adjustSize(size: IntArray) {
        size[0] = ViewGroup.LayoutParams.MATCH_PARENT
        size[1] = ViewGroup.LayoutParams.WRAP_CONTENT
        size[2] = Gravity.BOTTOM
    }

    override fun initView() {
        attachBaseVMEvent(detainViewModel)
        // Seeded before binding, so the layout's first bind already sees the bean.
        detainViewModel.detainLiveData.value = bean
        binding.vm = detainViewModel
        binding.ivClose.setSafeClick { dismiss() }
        binding.tvPay.setSafeClick(1000) {
            detainViewModel.pay(from.toString())
        }
        binding.tvCancel.setSafeClick {
            dismiss()
        }
    }

    override fun initData() {
        // launchWhenResumed pauses collection while the view is not resumed, and the view
        // lifecycle cancels it when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            detainViewModel.closeEvent.collect{
                dismiss()
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            detainViewModel.resultEvent.collect {
                //关闭会员页面
                vipViewModel.finish()
                //关闭top页面
                preVipViewModel.finish()
            }
        }
    }
    /**
     * Draws text in the paint's link colour but switches off the underline that UnderlineSpan
     * would otherwise draw.
     */
    class NoUnderlineSpan: UnderlineSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ds.linkColor
            ds.isUnderlineText = false
        }
    }
}

/*
 * Shows the user's subscription and lets them cancel it. Data is requested from hideLoading, and
 * the view model publishes it through subBeanLiveData, which the binding and the button read. A
 * cancel result from cancelResultLiveData shows a success toast and closes the screen.
 */
package com.brareto.photosprite.account.ui

import androidx.activity.viewModels
import com.brareto.architecture.base.Event
import com.brareto.architecture.extens.setSafeClick
import com.brareto.photosprite.account.R
import com.brareto.photosprite.account.databinding.AccountActivitySubManagerBinding
import com.brareto.photosprite.account.vm.SubManagerViewModel
import com.brareto.photosprite.common.ui.BaseActivity
import com.brareto.utils_standard.util.ResourceUtils
import com.brareto.utils_standard.util.ToastUtils

class SubManagerActivity : BaseActivity<AccountActivitySubManagerBinding>() {
    private val subManagerViewModel: SubManagerViewModel by viewModels()
    override fun getLayoutId(): Int = R.layout.account_activity_sub_manager
    override fun hideLoading() {
        subManagerViewModel.getSubBean()
    }

    override fun initData() {}

    override fun initView() {
        attachBaseVMEvent(subManagerViewModel)
        binding.vm = subManagerViewModel
        binding.ivClose.setSafeClick {
            finish()
        }
        binding.tvButton.setSafeClick {
            // A null value means no subscription has been loaded, so the button only closes the
            // screen and never calls cancelSub.
            val subBean = subManagerViewModel.subBeanLiveData.value
            if (subBean == null) {
                finish()
                return@setSafeClick
            } else {
                subManagerViewModel.cancelSub()
            }
        }
        // Tied to this activity's lifecycle; any emitted event counts as success.
        subManagerViewModel.cancelResultLiveData.observe(this, this::onCancelSuccess)
    }

    /**
     * The event's content is never read; its arrival alone triggers the toast and finish.
     */
    private fun onCancelSuccess(event: Event<*>) {
        ToastUtils.showShort(ResourceUtils.getString(R.string.account_sub_cancel_success))
        finish()
    }
}

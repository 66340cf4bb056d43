/*
 * Screen that lets the user either trigger the view model's unRegister call or leave. The back
 * icon and the cancel text both only finish the activity, and just the destroy text reaches the
 * view model.
 */
package com.brareto.photosprite.account.ui

import androidx.activity.viewModels
import com.brareto.architecture.extens.setSafeClick
import com.brareto.photosprite.account.R
import com.brareto.photosprite.account.databinding.AccountActivityDelAccountBinding
import com.brareto.photosprite.account.vm.DelAccountViewModel
import com.brareto.photosprite.common.ui.BaseActivity

class DelAccountActivity :BaseActivity<AccountActivityDelAccountBinding>() {
    private val  viewModel by viewModels<DelAccountViewModel>()

    override fun getLayoutId(): Int {
        return R.layout.account_activity_del_account
    }

    override fun initData() {
       // Runs before any listener is set, so the view model is attached before unRegister can be
       // triggered.
       attachBaseVMEvent(viewModel)
        binding.ivBack.setSafeClick {
            finish()
        }
        binding.tvDestroy.setSafeClick {
            viewModel.unRegister()
        }
        binding.tvCancel.setSafeClick {
            finish()
        }
    }

    override fun initView() {
    }
}

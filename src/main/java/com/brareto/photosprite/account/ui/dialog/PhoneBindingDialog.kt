/*
 * A bottom-sheet dialog for binding a phone number. One button asks the view model to send a code.
 * The other verifies the code, refreshes user info through the account provider, and on success
 * resumes a waiting coroutine with true and dismisses. The caller must store a Continuation in
 * continuation before the user acts; the dialog resumes it from the click handler or from
 * onDestroy.
 */
package com.brareto.photosprite.account.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.brareto.architecture.base.app as application
import com.brareto.architecture.extens.setSafeClick
import com.brareto.photosprite.account.R
import com.brareto.photosprite.account.databinding.AccountDlgPhoneBindingBinding
import com.brareto.photosprite.account.vm.PhoneBindingViewModel
import com.brareto.photosprite.common.ui.BaseDialogFragment
import com.brareto.photosprite.providers.account.AccountProvider
import com.brareto.utils_standard.util.ToastUtils
import app.provider.ProviderManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 手机号绑定弹窗
 */
class PhoneBindingDialog : BaseDialogFragment<AccountDlgPhoneBindingBinding>() {
    companion object {
        fun newInstance(): PhoneBindingDialog {
            return PhoneBindingDialog()
        }
    }

    private val viewModel: PhoneBindingViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.account_dlg_phone_binding

    override fun getThemeStyle(): Int = com.brareto.photosprite.common.R.style.MSDialogStyle_bottomSheet

    /**
     * Set by showAndWaitResult right after it commits this dialog. It is resumed with true on
     * success, or with an IllegalStateException when the dialog is destroyed.
     */
    var continuation: Continuation<Boolean>? = null //协程的延续点

    /**
     * 设置大小
     */
    override fun adjustSize(size: IntArray) {
        // Slot 0 receives the width, slot 1 the height and slot 2 the gravity, so the dialog spans
        // the full width at content height along the bottom edge.
        size[0] = ViewGroup.LayoutParams.MATCH_PARENT
        size[1] = ViewGroup.LayoutParams.WRAP_CONTENT
        size[2] = Gravity.BOTTOM
    }

    override fun initData() {
        attachBaseVMEvent(viewModel)
        binding.vm = viewModel

        //自动唤起手机键盘
        showKeyboard(binding.etPhoneNum)

        binding.tvSendCode.setSafeClick {
            // The block runs only while the lifecycle is at least CREATED, and it is cancelled
            // when the fragment's lifecycle is destroyed.
            lifecycleScope.launchWhenCreated {
                showLoading(true)
                //发送验证码
                val r = viewModel.sendCode()
                showLoading(false)    //关闭loading
                // first is the success flag and second is the message shown when it is false.
                if (!r.first) {
                    ToastUtils.showShort(r.second)
                    return@launchWhenCreated
                } else {
                    //成功
                    showKeyboard(binding.etCode) //验证码发送后自动弹起键盘
                    ToastUtils.showShort("验证码发送成功")
                }
            }
        }

        binding.tvBinding.setSafeClick {
            lifecycleScope.launchWhenCreated {
                showLoading(true)
                //校验
                val r = viewModel.verify()
                //更新用户信息
                val accountProvider = synchronized(ProviderManager) {
                    var provider = ProviderManager.instanceCache[AccountProvider::class.java] as? AccountProvider
                    if (provider == null) {
                        val providerClass = ProviderManager.classMap[AccountProvider::class.java]
                        if (providerClass != null) {
                            provider = try {
                                // Class.newInstance needs an accessible no-argument constructor,
                                // or it throws one of the exceptions caught below.
                                val instance = providerClass.newInstance() as AccountProvider
                                instance.init(application.applicationContext)
                                ProviderManager.instanceCache[AccountProvider::class.java] = instance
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
                    provider
                } ?: throw NullPointerException(
                    "not found provider impl : ${AccountProvider::class.java.simpleName} , please check @Provider"
                )
                // The refresh runs before the verify result is checked, so it also happens when
                // verification failed.
                accountProvider.refreshUserInfoByServer()
                showLoading(false)    //关闭loading
                if (!r.first) {
                    ToastUtils.showShort(r.second)
                    return@launchWhenCreated
                }
                //成功,然后继续
                ToastUtils.showShort("绑定成功")
                // dismiss later brings onDestroy, whose second resume throws because the
                // continuation was already resumed; runCatching swallows that.
                continuation?.resume(true)
                dismiss()
            }
        }
    }

    /**
     * 辅助函数，显示软键盘
     */
    private fun showKeyboard(text: EditText) {
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.let { imm ->
            text.requestFocus()
            imm.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    override fun hideLoading() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // The call does nothing if no continuation was set. Otherwise it resumes the waiting
        // caller with an exception when the dialog closes without success.
        kotlin.runCatching {
            continuation?.resumeWithException(IllegalStateException())
        }
    }
}

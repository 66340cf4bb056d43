/*
 * Drives phone-number binding through a two-step flow. sendCode checks the phone number, moves the
 * state from Default to RequestCode and calls the SMS API. On success it sets codeSent and starts
 * a 60-second countdown that holds the state at WaitCode until it reaches zero. verify needs
 * codeSent, an 11-character phone number and a 6-character code before it calls the bind API. Each
 * call returns a Pair of a success flag and a message for the UI.
 */
package com.brareto.photosprite.account.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brareto.photosprite.account.api.suspendAiDrawLoginApi
import com.brareto.photosprite.common.ui.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PhoneBindingViewModel : BaseViewModel() {
    enum class BindingState {
        Default,  // 默认
        RequestCode, // 发送验证码
        WaitCode // 等待读秒
    }

    // 短信
    private var codeWaitJob: Job? = null

    // 记录验证码是否已经发送
    private var codeSent = false

    // 倒计时秒数
    val countdown = MutableLiveData(60)

    // 手机号
    val phoneNum = MutableLiveData<String>()

    // 验证码
    val code = MutableLiveData<String>()

    val bindingState = MutableLiveData(BindingState.Default)

    /**
     * 等待倒计时
     */
    private fun startCodeWaitJob() {
        // Cancelling any running countdown first keeps repeated sends from running two loops on
        // the same countdown value.
        codeWaitJob?.cancel()
        codeWaitJob = null
        codeWaitJob = viewModelScope.launch {
            bindingState.value = BindingState.WaitCode
            countdown.value = 60
            // Starting from 60, each one-second tick subtracts one. At 0 the state goes back to
            // Default and the loop ends.
            while (countdown.value != null && countdown.value != 0) {
                delay(1000L)
                countdown.value = (countdown.value ?: 60) - 1
                if ((countdown.value ?: 0) <= 0) {
                    bindingState.value = BindingState.Default
                }
            }
        }
    }

    /**
     * For example, WaitCode with time 42 gives "重新发送(42)", and Default gives an empty label.
     */
    fun describeState(state: BindingState, time: Int): String {
        return when (state) {
            BindingState.Default -> ""
            BindingState.RequestCode -> "发送中"
            BindingState.WaitCode -> "重新发送(${time})"
        }
    }

    // 发送验证码
    suspend fun sendCode(): Pair<Boolean, String> {
        // Only Default allows a send, so a send during a pending request or a countdown returns
        // 101.
        if (bindingState.value != BindingState.Default) return Pair(false, "状态错误:101")
        val phoneC = phoneNum.value ?: return Pair(false, "手机号格式错误:102")
        if (phoneC.isEmpty() || phoneC.length != 11) return Pair(false, "手机号长度错误:103")
        bindingState.value = BindingState.RequestCode
        // The return inside apply exits sendCode on failure, so the let block runs only after a
        // successful request.
        return suspendAiDrawLoginApi { requestSmsCode(phoneC) }.apply {
            if (isFailure) {
                // Resetting to Default lets the user retry at once.
                bindingState.value = BindingState.Default
                return Pair(false, "短信发送失败:${exceptionOrNull()?.message}")
            }
        }.let {
            // 进入等待
            codeSent = true
            startCodeWaitJob()
            Pair(true, "")
        }
    }

    // 验证验证码
    suspend fun verify(): Pair<Boolean, String> {
        // 检查是否已经发送验证码
        if (!codeSent) return Pair(false, "请先发送验证码")

        // 检查手机号是否正确
        val phoneC = phoneNum.value ?: return Pair(false, "手机号格式错误:104")
        if (phoneC.isEmpty() || phoneC.length != 11) return Pair(false, "手机号长度错误:105")

        // 检查验证码是否正确
        val codeC = code.value ?: return Pair(false, "验证码格式错误:106")
        // Only the length of the code is checked here, not its characters.
        if (codeC.isEmpty() || codeC.length != 6) return Pair(false, "验证码长度错误:107")
        // 绑定
        return suspendAiDrawLoginApi { bindPhone(phoneC, codeC) }.apply {
            if (isFailure) return Pair(false, "绑定失败:${exceptionOrNull()?.message}")
        }.let { Pair(true, "") }
    }
}

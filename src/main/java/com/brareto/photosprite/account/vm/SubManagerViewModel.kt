/*
 * Backs a subscription management screen. getSubBean loads the Alipay agreement into
 * subBeanLiveData, and cancelSub unbinds that agreement and posts a one-off event, showing a toast
 * on error.
 */
package com.brareto.photosprite.account.vm

import androidx.lifecycle.MutableLiveData
import com.brareto.architecture.base.Event
import com.brareto.architecture.base.newUnitEvent
import com.brareto.photosprite.account.R
import com.brareto.photosprite.account.api.aiDrawLoginApi
import com.brareto.photosprite.account.bean.SubManagerBean
import com.brareto.photosprite.common.ui.BaseViewModel
import com.brareto.utils_standard.util.ResourceUtils
import com.brareto.utils_standard.util.ToastUtils
import kotlinx.coroutines.Dispatchers

class SubManagerViewModel : BaseViewModel() {
    val subBeanLiveData = MutableLiveData<SubManagerBean>()
    val cancelResultLiveData = MutableLiveData<Event<*>>()
    fun getSubBean() {
        // Runs on Main, so the result can be written with value rather than postValue.
        aiDrawLoginApi(Dispatchers.Main) {
            val data = getAliAgreement()
            subBeanLiveData.value = data.data
        }
    }

    fun formatPeriod(createTime: String?, endTime: String?): String {
        // Null parts become empty, e.g. ("a", null) gives "a-" and two nulls give "-".
        return "${createTime ?: ""}-${endTime ?: ""}"
    }

    fun cancelSub() {
        aiDrawLoginApi(Dispatchers.Main, onError = {
            ToastUtils.showShort(ResourceUtils.getString(R.string.account_sub_cancel_failed))
        }) {
            // Uses the agreement loaded by getSubBean; the event below is posted only after this
            // unbind call returns.
            unbindAliAgreement(subBeanLiveData.value?.agreementNo ?: "")
            cancelResultLiveData.value = newUnitEvent()
        }
    }

}

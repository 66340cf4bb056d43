/*
 * Fetches the remote app configuration once and copies its fields into the global holders
 * MirrorConfigCache and CompareBean. Nested JSON strings are parsed separately, each guarded so a
 * bad one cannot stop the rest. Flag-like strings are turned into booleans by exact comparison.
 */
package com.brareto.photosprite.main.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.brareto.photosprite.common.bean.CompareBean
import com.brareto.photosprite.common.bean.DetainBean
import com.brareto.photosprite.common.ui.BaseViewModel
import com.brareto.photosprite.main.api.suspendMainApi
import com.brareto.photosprite.providers.ad.Status
import com.brareto.photosprite.providers.main.ModelConfig
import app.kvstore.MirrorConfigCache

class SplashViewModel : BaseViewModel() {
    val statusLiveData = MutableLiveData<Status>()

    suspend fun requestAppConfig() {
        // A failed request gives null, which leaves every cached setting unchanged.
        val result = suspendMainApi {
            getAppConfig().data
        }.getOrNull()
        result?.let {
            val gson = Gson()
            // A malformed model config is ignored; the remaining switches are still applied
            try {
                val newModel = gson.fromJson(
                    it.Digital_avatar_material, ModelConfig::class.java
                )
                MirrorConfigCache.mirrorControl = newModel.control
                // A null list keeps whatever was stored before, whereas control is always
                // overwritten.
                newModel.examples?.let { examples ->
                    MirrorConfigCache.setMirrorExamples(examples)
                }
                newModel.tips?.let { tips ->
                    MirrorConfigCache.setMirrorTips(tips)
                }
                newModel.pendingPageImages?.let { pendingImages ->
                    MirrorConfigCache.setMirrorPendingPageImages(pendingImages)
                }
            } catch (e: Throwable) {
            }
            // Likewise a missing or malformed retain offer keeps the one already held.
            try {
                gson.fromJson(it.AOS_retain, DetainBean::class.java)?.let { retain ->
                    CompareBean.retainBean = retain
                }
            } catch (e: Throwable) {
            }
            // The elvis fallback keeps the previous value when the field is absent.
            CompareBean.manager = it.AOS_manager ?: CompareBean.manager
            CompareBean.subSelect = it.AOS_subSelect ?: CompareBean.subSelect
            // Only the exact string "true" enables these, while the watermark stays on unless the
            // value is exactly "0", including when it is missing.
            MirrorConfigCache.mirrorPayment = it.Digital_avatar_payment == "true"
            MirrorConfigCache.mirrorFuzzySwitch = it.Complimentary_fuzzy_switch == "true"
            MirrorConfigCache.watermarkSwitch = it.AOS_watermark != "0"
            MirrorConfigCache.needVerifyPhoneNum = it.AOS_number == "1"
            // "3" gives a gift, whereas "0", a missing value or a non-number such as "abc" falls
            // back to 0 and gives none.
            val giftCount = it.NEW_USER_GIVE_MODEL_COUNT?.toIntOrNull() ?: 0
            MirrorConfigCache.newUserGift = giftCount > 0
            // Assigned without a fallback, unlike manager and subSelect.
            MirrorConfigCache.shareQRCodeUrl = it.aosShareQRCodeUrl
        }
    }
}

/*
 * Holds screen state for making a work from a template. Loading a detail fills the template, its
 * child models and a default selection. A suspend call submits a creation task and returns a
 * success flag with a code and payload.
 */
package com.brareto.photosprite.template.vm

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import com.brareto.architecture.network.JsonRequestBody
import com.brareto.photosprite.common.bean.HttpException
import com.brareto.photosprite.common.ui.BaseViewModel
import com.brareto.photosprite.providers.mirror.ModelBean
import com.brareto.photosprite.template.api.suspendTemplateApi
import com.brareto.photosprite.template.api.templateApi
import com.brareto.photosprite.template.bean.TemplateBean
import com.brareto.photosprite.template.bean.TemplateModel

class TemplateCreateViewModel : BaseViewModel() {
    val template = MutableLiveData<TemplateBean>()
    val children = ObservableArrayList<TemplateModel>()
    val selectedModel = MutableLiveData<TemplateModel>()
    val modelBean = MutableLiveData<ModelBean>()

    fun getTemplateDetail(id: Int) {
        templateApi {
            getFeatureConfig(id).data?.let { templateBean ->
                template.value = templateBean
                // The list is replaced and its first item selected only when children exist. An
                // empty list keeps the previous children and selection.
                if (templateBean.children.isNotEmpty()) {
                    children.clear()
                    children.addAll(templateBean.children)
                    selectedModel.value = children[0]
                }
            }
        }
    }


    /**
     * 创建作品
     */
    suspend fun createWork(
        featureId: Int,
        modelId: Long,
        taskId: Long?,
        change: Int
    ): Pair<Boolean, Pair<String?, Any?>> {
        val result = suspendTemplateApi {
            val requestBody = JsonRequestBody().apply {
                addProperty("featureId", featureId)
                addProperty("type", 2)
                addProperty("modelId", modelId)
                addProperty("taskId", taskId)
                addProperty("change", change)
            }
            submitTask(requestBody)
        }
        // Any failure is cast to HttpException. Its code, as a string, and its message fill the
        // inner pair.
        result.exceptionOrNull()?.let {
            return Pair(
                false,
                Pair((it as HttpException).code.toString(), it.message.toString())
            )
        }

        result.getOrNull()?.let { response ->
            response.data?.taskId?.let {
                // Success needs both response data and a taskId, giving (true, (response code,
                // taskId)).
                return Pair(true, Pair(response.code, it))
            }
        }
        // Reached when the call succeeded but data or taskId is null; a fixed message is paired
        // with the response code.
        return Pair(false, Pair(result.getOrNull()?.code, "无法查询到任务状态"))
    }
}

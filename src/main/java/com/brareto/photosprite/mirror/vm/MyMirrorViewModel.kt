/*
 * Holds the user's models for a bindable list and tracks the in-progress ones separately.
 * loadMirrorList refills the list from the API, adds a placeholder entry with viewType 1, restores
 * the selection from the cached current model id and rebuilds the in-progress list.
 * updateUnFinishedMirror then polls each in-progress model's task, copies a changed status and
 * cover onto it, and drops models that are no longer in progress.
 */
package com.brareto.photosprite.mirror.vm

import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import app.kvstore.MirrorConfigCache
import log.Logger
import com.brareto.architecture.base.app
import com.brareto.photosprite.common.ui.BaseViewModel
import com.brareto.photosprite.digitMirror.R
import com.brareto.photosprite.mirror.api.suspendMirrorApi
import com.brareto.photosprite.providers.TaskInfoBean
import com.brareto.photosprite.providers.mirror.ModelBean

class MyMirrorViewModel: BaseViewModel() {
    val mirrors = ObservableArrayList<ModelBean>()
    val doingMirrors = ArrayList<ModelBean>()

    val selectedMirror = MutableLiveData<ModelBean>()

    suspend fun deleteModel(model: ModelBean): Pair<Boolean, String> {
        val result = suspendMirrorApi {
            deleteModel(model.id.toString())
        }
        // On a failed call, this returns false with the exception message and leaves the model in
        // the list.
        result.exceptionOrNull()?.run {
            return Pair(false, message.toString())
        }

        val bean = result.getOrNull()
        mirrors.remove(model)

        return Pair(true, bean?.msg.toString())
    }

    fun getStateDrawable(state: Int): Drawable? {
        // Only -1 gets the failure icon; 0, 2 and every other code get the in-progress icon.
        return when (state) {
            -1 -> ResourcesCompat.getDrawable(app.resources, R.drawable.mirror_icon_task_failed, null)
            2, 0 -> ResourcesCompat.getDrawable(app.resources, R.drawable.mirror_icon_task_doing, null)
            else -> ResourcesCompat.getDrawable(app.resources, R.drawable.mirror_icon_task_doing, null)
        }
    }

    suspend fun loadMirrorList(): Result<Unit> = suspendMirrorApi {
        getModelList().data?.run {
            // 重新填充列表，并在最后加入增加按钮
            mirrors.clear()
            mirrors.addAll(this)
            val bean = ModelBean()
            bean.viewType = 1
            mirrors.add(bean)


            // If the cached id matches no model, find yields null and the selection is cleared.
            selectedMirror.value = mirrors.find {
                it.id == MirrorConfigCache.currentModel
            }

        }

        // This runs even when the response has no data, using whatever mirrors already holds.
        doingMirrors.clear()
        mirrors.forEach {
            if(it.isDoing()) {
                doingMirrors.add(it)
            }
        }
    }

    suspend fun requestTaskInfo(model: ModelBean): TaskInfoBean? {
        // Models without a task id give null, and so does any failed request.
        val taskId = model.taskId?:return null

        return suspendMirrorApi {
            getTaskInfo(taskId).data
        }.getOrNull()
    }

    suspend fun updateUnFinishedMirror() {
        Logger.log("updateUnFinishedMirror:${doingMirrors.size}")
        doingMirrors.forEach {
            val taskInfo = requestTaskInfo(it)
            if(taskInfo != null && taskInfo.status != it.status) {
                it.status = taskInfo.status
                taskInfo.result?.coverImg?.let { url ->
                    it.coverImg = url
                }
                val i= mirrors.indexOfFirst { bean ->
                    bean.id == it.id
                }

                if(i != -1) {
                    // Setting the same object at its index makes the observable list notify bound
                    // views of the change.
                    mirrors[i] = it
                }
            }
        }

        // Removal happens after the loop, because removing elements inside forEach would break the
        // iteration.
        doingMirrors.removeIf {
            isNotDoing(it)
        }
    }

    private fun isNotDoing(model: ModelBean) = !model.isDoing()
    fun getStateText(
        state: Int
    ) = when(state) {
        -1 -> "制作失败，请重试\n重试不需要再次付费"
        0 -> "排队中"
        1 -> "训练完成"
        2 -> "生成中"
        else -> "已过期"
    }

    fun getCreatedText(bean: ModelBean) = "创建于 ${bean.created}"

}

/*
 * Tracks a server-side template task for a preview screen by fetching it by taskId and publishing
 * its info, image URLs, remaining wait time and mapped state. loadTaskState fetches once, then
 * starts two viewModelScope coroutines: a 2-second refetch loop and a 1-second countdown of
 * waitTime. Both end once the state leaves Waiting or Doing. reCreateWork submits a new task and,
 * if the reply carries an id, switches taskId to it and restarts the same cycle.
 */
package com.brareto.photosprite.template.vm

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brareto.architecture.network.JsonRequestBody
import com.brareto.photosprite.common.ui.BaseViewModel
import com.brareto.photosprite.providers.TaskInfoBean
import com.brareto.photosprite.template.api.suspendTemplateApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TemplatePreviewViewModel : BaseViewModel() {

    enum class TaskState {
        Init,
        Waiting,
        Doing,
        Failed,
        Success,
        NotFound
    }

    val taskInfo = MutableLiveData<TaskInfoBean>()
    val images = ObservableArrayList<String>()
    /**
     * Keeps the four empty placeholder entries from being re-added on every poll while the task
     * still has no images; cleared again once real URLs arrive.
     */
    private var placeholderShown = false
    var taskId: Long = -1L
    val taskState: MutableLiveData<TaskState> = MutableLiveData(TaskState.Init)
    /**
     * A null or unlisted status maps to NotFound in getUserTemplateInfo, which also stops both
     * polling loops.
     */
    private val taskStateMap = mapOf(
        /*
            -1: 任务失败，0: 等待中，1: 完成，2: 转换中
         */
        -1 to TaskState.Failed,
        0 to TaskState.Waiting,
        1 to TaskState.Success,
        2 to TaskState.Doing,
    )

    val waitTime = MutableLiveData<Long>()
    private var checkJob: Job? = null
    private var timeDownJob: Job? = null

    /**
     * Cancels any previous poller first, so repeated loadTaskState calls leave only one loop
     * running; if the state is already final at launch, the loop exits at once.
     */
    private fun startTaskCheckJob() {
        checkJob?.apply {
            if (isActive) {
                cancel()
            }
        }.also {
            checkJob = null
        }
        checkJob = viewModelScope.launch {
            while (true) {
                if (taskState.value == TaskState.Doing || taskState.value == TaskState.Waiting) {
                    delay(2000)
                    getUserTemplateInfo()
                    continue
                } else {
                    break
                }
            }
        }
    }

    private fun startTimeDownJob() {
        timeDownJob?.apply {
            if (isActive) {
                cancel()
            }
        }.also {
            timeDownJob = null
        }
        timeDownJob = viewModelScope.launch {
            if (taskState.value == TaskState.Doing || taskState.value == TaskState.Waiting) {
                // Counts waitTime down by one per second but never below zero, for example 3
                // becomes 2, 1, 0 and then stays 0; each successful fetch overwrites it with the
                // server's value.
                delay(1000)
                while (true) {
                    waitTime.value?.apply {
                        if (this >= 1) {
                            waitTime.value = this - 1
                        }
                    }
                    if (taskState.value == TaskState.Doing || taskState.value == TaskState.Waiting) {
                        delay(1000)
                        continue
                    } else {
                        break
                    }
                }
            }
        }
    }

    suspend fun getUserTemplateInfo() {
        // A failed call or missing data changes nothing, so the state stays Waiting or Doing and
        // the pollers keep retrying.
        suspendTemplateApi { getTaskInfo(taskId) }.getOrNull()?.data?.apply {
            taskInfo.value = this
            if (result?.image.isNullOrEmpty() && !placeholderShown) {
                images.clear()
                images.add("")
                images.add("")
                images.add("")
                images.add("")
                placeholderShown = true
            } else if (!result?.image.isNullOrEmpty()) {
                result?.image?.apply {
                    images.clear()
                    this.forEach {
                        images.add(it.url)
                        placeholderShown = false
                    }
                }
            }
            this@TemplatePreviewViewModel.waitTime.value = waitTime
            taskState.value =
                taskStateMap[status] ?: TaskState.NotFound
        }
    }

    suspend fun loadTaskState() {
        // Fetching first matters: both jobs read taskState when they start, so a stale Init state
        // would make them exit immediately.
        getUserTemplateInfo()
        startTimeDownJob()
        startTaskCheckJob()
    }

    suspend fun reCreateWork(featureId: Long?, modelId: Long?, taskId: Long?, change: Int) {
        suspendTemplateApi {
            submitTask(JsonRequestBody()
                .apply {
                    addProperty("featureId", featureId)
                    addProperty("type", 2)
                    addProperty("modelId", modelId)
                    addProperty("change", change)
                    addProperty("taskId", taskId)
                })
        }.getOrNull()?.data?.apply {
            // The new id replaces the field, so later polls follow the resubmitted task rather
            // than the one passed in.
            if (this.taskId != null) {
                this@TemplatePreviewViewModel.taskId = this.taskId
                loadTaskState()
            }
        }
    }
}

/*
 * Tracks one mirror task's status for a screen. loadTaskState fetches the task once, then starts
 * two coroutines in viewModelScope: one polls the server every 5 seconds, the other counts the
 * wait time down each second. Both loops run only while the state is Waiting or Doing, so they end
 * once a poll returns another state. taskId must be set before loading. The UI reads the state and
 * the remaining time through LiveData and turns them into text with getStateText and
 * formatRemainTime.
 */
package com.brareto.photosprite.mirror.vm

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.kvstore.MirrorConfigCache
import com.brareto.photosprite.common.ui.BaseViewModel
import com.brareto.photosprite.mirror.api.suspendMirrorApi
import com.brareto.photosprite.mirror.bean.TaskWaitingBannerBean
import com.brareto.photosprite.mirror.vm.MirrorTaskViewModel.TaskState.*
import com.brareto.photosprite.providers.TaskInfoBean
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MirrorTaskViewModel : BaseViewModel() {
    var taskId: Long = 0
    lateinit var taskInfo: TaskInfoBean

    private var timeDownJob: Job? = null
    private var taskCheckJob: Job? = null

    /**
     * Server status codes mapped to states; checkTaskState turns any unmapped code into NotFound.
     */
    private val stateMap = mapOf(-1 to Failed, 0 to Waiting, 1 to Success, 2 to Doing)

    private val state = MutableLiveData(Init)
    val stateLiveData get() = state

    val waitingBanners = ObservableArrayList<TaskWaitingBannerBean>()
    private val waitTime = MutableLiveData<Long>()
    val waitTimeLiveData get() = waitTime

    private suspend fun checkTaskState() {
        suspendMirrorApi {
            val data = getTaskInfo(taskId).data
            // When no data comes back, the state becomes NotFound and taskInfo and waitTime keep
            // their previous values.
            if (data == null) {
                state.value = TaskState.NotFound
                return@suspendMirrorApi
            }
            taskInfo = data
            // Each poll replaces the local countdown with the server's value, correcting drift
            // from the one-second loop.
            waitTime.value = data.waitTime
            state.value = stateMap.getOrDefault(data.status, NotFound)
        }
    }

    enum class TaskState {
        Init, Waiting, Doing, Failed, Success, NotFound
    }

    private fun startTaskCheckJob() {
        // Cancelling any earlier job keeps only one poller running if loadTaskState is called
        // again.
        taskCheckJob?.also { if (it.isActive) it.cancel() }
        taskCheckJob = null
        taskCheckJob = viewModelScope.launch {
            // Poll the task while it is still queued or running
            while (state.value == TaskState.Doing || state.value == TaskState.Waiting) {
                delay(5000)
                checkTaskState()
            }
        }
    }

    private fun startTimeDownJob() {
        timeDownJob?.also { if (it.isActive) it.cancel() }
        timeDownJob = null
        timeDownJob = viewModelScope.launch {
            // Count the remaining time down once per second while the task is queued or running
            while (state.value == TaskState.Doing || state.value == TaskState.Waiting) {
                delay(1000)
                // The countdown stops at zero, and formatRemainTime shows its estimating text for
                // a zero value.
                waitTime.value?.let { seconds -> if (seconds >= 1) waitTime.value = seconds - 1 }
            }
        }
    }

    private fun createBanners(urls: List<String>) = urls.map { TaskWaitingBannerBean(it) }

    fun getStateText(state: TaskState): String {
        return when (state) {
            Init -> "查询中"
            Waiting -> "排队中"
            Doing -> "执行中"
            Failed -> "执行失败"
            Success -> "制作完成"
            else -> ""
        }
    }

    /**
     * Seconds are split into hours, minutes and seconds, and zero parts are skipped; for example,
     * 3725 gives 1 hour, 2 minutes and 5 seconds. The suffix depends on whether the current state
     * is Waiting.
     */
    fun formatRemainTime(time: Long?) = if (time == null || time == 0L) "估算中..." else {
        var timeStr = ""
        timeStr += if (time / 3600 == 0L) "" else "${time / 3600}小时"
        timeStr += if (time % 3600 / 60 == 0L) "" else "${time % 3600 / 60}分"
        timeStr += if (time % 60 == 0L) "" else "${time % 60}秒"
        if (state.value == Waiting) timeStr += "后开始执行" else timeStr += "后完成"
        timeStr
    }

    fun fillWaitingBanners() {
        val bannerUrls = MirrorConfigCache.getMirrorPendingPageImages()
        if (bannerUrls.isNullOrEmpty()) return
        val originList = createBanners(bannerUrls)
        // Repeat the banners until the list holds at least 500 items
        val list = mutableListOf<TaskWaitingBannerBean>()
        // With 3 URLs, each round adds 3 items, so the loop stops at 501 after 167 rounds.
        while (list.size < 500) {
            list.addAll(originList)
        }
        waitingBanners.addAll(list)
    }

    /**
     * The first fetch must set the state before the loops start; if it gives anything other than
     * Waiting or Doing, neither loop runs at all.
     */
    suspend fun loadTaskState() {
        checkTaskState()
        startTimeDownJob()
        startTaskCheckJob()
    }
}

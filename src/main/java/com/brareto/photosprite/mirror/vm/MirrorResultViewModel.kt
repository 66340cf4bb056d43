/*
 * Flattens every subtask's result images into one bindable list, copying each subtask's lock flag
 * onto its images, and maps an image back to its subtask and index; taskInfo is lateinit and must
 * be set before either method runs.
 */
package com.brareto.photosprite.mirror.vm

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import com.brareto.photosprite.common.ui.BaseViewModel
import com.brareto.photosprite.providers.ResultImage
import com.brareto.photosprite.providers.TaskInfoBean

class MirrorResultViewModel: BaseViewModel() {
    val images = ObservableArrayList<ResultImage>()
    lateinit var taskInfo: TaskInfoBean
    val emptyState = MutableLiveData<Boolean>(true)

    fun findTaskOfImage(resultImage: ResultImage): Pair<TaskInfoBean?, Int> {
        val bean = taskInfo.subtask?.firstOrNull {  task ->
            task.result?.image?.firstOrNull { image ->
                image == resultImage
            } != null
        }

        // When no subtask holds the image, the result is (null, 0).
        return Pair(bean, bean?.result?.image?.indexOf(resultImage)?:0)
    }

    fun loadImages() {
        taskInfo.subtask?.forEach { task ->
            task.result?.image?.forEach { it ->
                it.isLock = task.lock
                images.add(it)
            }
        }

        emptyState.value = images.isEmpty()

    }

}

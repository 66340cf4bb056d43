/*
 * Holds the task and model lists a task manager screen observes, filled by suspend calls.
 * requestTaskList replaces taskInfos from the main API and rebuilds doingTasks from it.
 * updateUnFinishedTask then re-fetches each entry of doingTasks, so it needs requestTaskList to
 * have run first. requestModelList reads models through a provider found or created under a lock
 * on ProviderManager.
 */
package com.brareto.photosprite.main.vm

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import com.brareto.architecture.base.app as application
import com.brareto.photosprite.common.ui.BaseViewModel
import com.brareto.photosprite.main.api.suspendMainApi
import com.brareto.photosprite.providers.TaskInfoBean
import com.brareto.photosprite.providers.mirror.DigitMirrorProvider
import com.brareto.photosprite.providers.mirror.ModelBean
import log.Logger
import app.provider.ProviderManager

class TaskManagerViewModel : BaseViewModel() {

    val taskInfos = ObservableArrayList<TaskInfoBean>()
    val modelList = ObservableArrayList<ModelBean>()
    val hasModels = MutableLiveData<Boolean>(false)
    /**
     * A plain list holding the entries of taskInfos whose isDoing() was true at the last refresh.
     */
    val doingTasks = ArrayList<TaskInfoBean>()

    suspend fun requestTaskList() {
        suspendMainApi {
            getTaskList()
        }.getOrNull()?.data?.let {
            // Clearing happens only when data is non-null, so a failed request keeps the old list,
            // and doingTasks below is rebuilt from it.
            taskInfos.clear()
            taskInfos.addAll(it)
        }
        doingTasks.clear()
        taskInfos.forEach {
            if (it.isDoing()) {
                doingTasks.add(it)
            }
        }
    }

    suspend fun requestModelList() {
        // Look up the registered provider, creating and initializing it on first use
        val provider: DigitMirrorProvider? = synchronized(ProviderManager) {
            var instance = ProviderManager.instanceCache[DigitMirrorProvider::class.java] as? DigitMirrorProvider
            if (instance == null) {
                val providerClass = ProviderManager.classMap[DigitMirrorProvider::class.java]
                if (providerClass != null) {
                    var created: DigitMirrorProvider? = null
                    try {
                        val newProvider = providerClass.newInstance() as DigitMirrorProvider
                        // The provider is stored in the map only after init returns, so if init
                        // throws it is not kept and this call gets null and throws below.
                        newProvider.init(application.applicationContext)
                        ProviderManager.instanceCache[DigitMirrorProvider::class.java] = newProvider
                        created = newProvider
                    } catch (e: InstantiationException) {
                        e.printStackTrace()
                    } catch (e: IllegalAccessException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    instance = created
                }
            }
            instance
        }
        if (provider == null) {
            throw NullPointerException(
                "not found provider impl : " + DigitMirrorProvider::class.java.simpleName + " , please check @Provider"
            )
        }
        provider.getMyMirrorList(false)
            .let {
                // hasModels is set before modelList is replaced, so an observer of it may briefly
                // see the old list.
                hasModels.value = it.isNotEmpty()
                modelList.clear()
                modelList.addAll(it)
            }
    }

    suspend fun requestTaskInfo(taskId: Long): TaskInfoBean? {
        return suspendMainApi {
            getTaskInfo(taskId).data
        }.getOrNull()
    }


    suspend fun deleteTask(taskId: Long): Pair<Boolean, String> {
        suspendMainApi {
            deleteTask(taskId.toString())
        }.let {
            // A failure gives an empty message; on success a null msg becomes the text "null"
            // through toString().
            return if (it.exceptionOrNull() != null) {
                Pair(false, "")
            } else {
                Pair(true, it.getOrNull()?.msg.toString())
            }
        }
    }


    suspend fun updateUnFinishedTask() {
        Logger.log("updateUnFinishedTask:" + doingTasks.size)
        val iterator = doingTasks.iterator()
        while (iterator.hasNext()) {
            val task = iterator.next()

            task.taskId?.let {
                val taskInfo = requestTaskInfo(it)
                if (taskInfo != null) {
                    // Only tasks whose status changed are replaced; an unchanged or failed lookup
                    // leaves the entry as it was.
                    if (taskInfo.status != task.status) {
                        // Entries are matched by taskId because the fetched TaskInfoBean is a new
                        // object, not the one in taskInfos.
                        val index = taskInfos.indexOfFirst { it.taskId == taskInfo.taskId }
                        if (index != -1) {
                            taskInfos[index] = taskInfo
                            // Assigning by index does not change the list's size, so the running
                            // iterator does not throw ConcurrentModificationException.
                            doingTasks[doingTasks.indexOf(task)] = taskInfo
                        }
                    }

                }
            }
        }
        // Removal waits until after the loop, so tasks just replaced with a finished status are
        // dropped here.
        doingTasks.removeIf {
            it.isDoing().not()
        }


    }

}

/*
 * Shows the user's own page: a header bound to the current mirror model and user info, and a
 * pull-to-refresh list of the user's tasks. The task list, model list and unfinished tasks live in
 * the activity-scoped TaskManagerViewModel, and the header state lives in MainViewModel. initData
 * calls autoRefresh, which reaches onSlTaskStateChanged through the listener set in initView. That
 * path reloads user info, tasks and models in parallel, then restarts the polling job held in
 * taskUpdateJob. onResume resyncs the header from the caches, and LiveEventBus events trigger
 * another refresh or model reload.
 */
package com.brareto.photosprite.main.ui.fragment

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.kvstore.MirrorConfigCache
import app.kvstore.UserInfoCache
import app.provider.ProviderDelegate
import app.provider.ProviderManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brareto.architecture.base.app as application
import com.brareto.architecture.extens.bindList
import com.brareto.architecture.extens.setFullScreenHeight
import com.brareto.architecture.extens.setSafeClick
import com.brareto.photosprite.common.ui.BaseFragment
import com.brareto.photosprite.common.ui.widget.InsetsDecoration
import com.brareto.photosprite.common.ui.widget.UniformSpacingDecoration
import com.brareto.photosprite.main.R
import com.brareto.photosprite.main.databinding.MainFrgMineBinding
import com.brareto.photosprite.main.databinding.MainItemMineTaskBinding
import com.brareto.photosprite.main.ui.adapter.TaskImageAdapter
import com.brareto.photosprite.main.ui.dialog.TaskMoreDialog
import com.brareto.photosprite.main.vm.MainViewModel
import com.brareto.photosprite.main.vm.TaskManagerViewModel
import com.brareto.photosprite.providers.TaskInfoBean
import com.brareto.photosprite.providers.account.AccountProvider
import com.brareto.photosprite.providers.mirror.DigitMirrorProvider
import com.brareto.photosprite.providers.stats.StatsProvider
import com.brareto.photosprite.providers.template.TemplateProvider
import com.scwang.smartrefresh.layout.constant.RefreshState
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

class MineFragment : BaseFragment<MainFrgMineBinding>() {

    private val mirrorProvider by ProviderDelegate(DigitMirrorProvider::class.java)

    private val accountProvider by ProviderDelegate(AccountProvider::class.java)

    private val templateProvider by ProviderDelegate(TemplateProvider::class.java)

    /**
     * activityViewModels returns the activity's instance, so this state is shared with any other
     * fragment in the same activity that asks for MainViewModel.
     */
    private val mirrorVm by activityViewModels<MainViewModel>()

    private val taskVm by activityViewModels<TaskManagerViewModel>()

    /**
     * Handle to the coroutine that polls unfinished tasks; refreshTaskList and startTaskUpdateJob
     * cancel it before replacing it, so this fragment keeps at most one poll loop.
     */
    private var taskUpdateJob: Job? = null

    /**
     * Created on first access in initData; its data list is taskVm.taskInfos itself, so adding,
     * replacing or removing entries there is how rows change.
     */
    private val taskAdapter by lazy {
        object : BaseQuickAdapter<TaskInfoBean, BaseDataBindingHolder<MainItemMineTaskBinding>>(
            R.layout.main_item_mine_task,
            taskVm.taskInfos
        ) {

            init {
                bindList(taskVm.taskInfos)
            }

            /**
             * Binds one task row: the bean for the layout, a nested four-column image grid, and
             * the detail and more buttons; returns without binding when the holder has no data
             * binding.
             */
            override fun convert(holder: BaseDataBindingHolder<MainItemMineTaskBinding>, item: TaskInfoBean) {
                val dataBinding = holder.dataBinding ?: return
                // Named reference to the outer adapter, used in the image callback below to look
                // up the row's current position.
                val adapter = this
                dataBinding.bean = item
                // A task with no result or no image list gets an empty grid.
                val image = item.result?.image ?: arrayListOf()
                // The layout manager and image adapter are rebuilt on every bind because a
                // recycled row may be showing a different task.
                dataBinding.rvImage.layoutManager = GridLayoutManager(requireContext(), 4)
                dataBinding.rvImage.adapter = TaskImageAdapter(
                    this@MineFragment,
                    image,
                    4,
                    item
                ) {
                    // Re-fetches this task and writes the new bean into the shared list. The
                    // position is looked up after the request returns, because the list may have
                    // changed meanwhile. If the item was removed, getItemPosition gives -1, the
                    // indexed set throws, and runCatching drops it, so a deleted task is not put
                    // back.
                    lifecycleScope.launchWhenResumed {
                        val taskId = item.taskId ?: return@launchWhenResumed
                        val bean = taskVm.requestTaskInfo(taskId) ?: return@launchWhenResumed
                        val adapterPosition = adapter.getItemPosition(item)
                        runCatching {
                            taskVm.taskInfos[adapterPosition] = bean
                        }
                    }
                }
                // Recycled rows keep their decorations, so the spacing is added only the first
                // time; adding it on every bind would stack the gaps.
                if (dataBinding.rvImage.itemDecorationCount == 0) {
                    dataBinding.rvImage.addItemDecoration(UniformSpacingDecoration(8))
                }
                dataBinding.btnToDetail.setSafeClick {
                    lifecycleScope.launchWhenResumed {
                        // lock == true treats a null lock as unlocked; only locked tasks seen by a
                        // non-VIP user are sent to the VIP page instead of the preview.
                        if (item.lock == true && !UserInfoCache.isVip) {
                            accountProvider.toVipPage(bundleOf("from" to "任务列表"))
                            return@launchWhenResumed
                        }
                        templateProvider.toTemplatePreviewPage(
                            bundleOf("taskId" to item.taskId)
                        )
                    }
                }
                dataBinding.btnMore.setSafeClick {
                    val dialog = TaskMoreDialog.newInstance(item)
                    // On delete, the row is removed from the shared list first, then a delete
                    // event is reported through StatsProvider.
                    dialog.deleteCallback = {
                        taskVm.taskInfos.remove(item)
                        // Use the cached provider, creating and initializing it on first use
                        val provider = synchronized(ProviderManager) {
                            // Lookup and creation run under a lock on ProviderManager, so two
                            // callers cannot both create and cache an instance.
                            var found = ProviderManager.instanceCache[StatsProvider::class.java] as? StatsProvider
                            if (found == null) {
                                // With no registered class, found stays null and the elvis below
                                // throws.
                                val providerClass = ProviderManager.classMap[StatsProvider::class.java]
                                if (providerClass != null) {
                                    var created: StatsProvider? = null
                                    try {
                                        val instance = providerClass.newInstance() as StatsProvider
                                        // The instance is stored only after init returns; if init
                                        // throws it is not kept, and this call ends in the
                                        // NullPointerException below because created stays null.
                                        instance.init(application.applicationContext)
                                        ProviderManager.instanceCache[StatsProvider::class.java] = instance
                                        created = instance
                                    } catch (e: InstantiationException) {
                                        e.printStackTrace()
                                    } catch (e: IllegalAccessException) {
                                        e.printStackTrace()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    found = created
                                }
                            }
                            found
                        } ?: throw NullPointerException(
                            "not found provider impl : " + StatsProvider::class.java.simpleName + " , please check @Provider"
                        )
                        provider.uploadMapMessage(
                            application,
                            "muban_Delete",
                            mapOf("type" to "模板", "name" to "模板列表", "usertype" to if (UserInfoCache.isVip) "会员" else "用户")
                        )
                    }
                    // showNow adds the dialog at once, and using childFragmentManager ties it to
                    // this fragment.
                    dialog.showNow(childFragmentManager, "more")
                }
            }
        }
    }

    /**
     * Acts only when the layout has entered Refreshing; any other state does nothing.
     */
    private fun onSlTaskStateChanged(refreshLayout: RefreshLayout) {
        when (refreshLayout.state) {
            RefreshState.Refreshing -> {
                lifecycleScope.launchWhenCreated {
                    // The three loads start together as children of one coroutine; finishRefresh
                    // runs only after all three have been awaited, so the refresh indicator covers
                    // the whole reload.
                    val refreshJob = async {
                        // Use the cached provider, creating and initializing it on first use
                        val provider = synchronized(ProviderManager) {
                            // Same lookup-or-create sequence as in the delete callback, here for
                            // AccountProvider.
                            var found = ProviderManager.instanceCache[AccountProvider::class.java] as? AccountProvider
                            if (found == null) {
                                val providerClass = ProviderManager.classMap[AccountProvider::class.java]
                                if (providerClass != null) {
                                    var created: AccountProvider? = null
                                    try {
                                        val instance = providerClass.newInstance() as AccountProvider
                                        instance.init(application.applicationContext)
                                        ProviderManager.instanceCache[AccountProvider::class.java] = instance
                                        created = instance
                                    } catch (e: InstantiationException) {
                                        e.printStackTrace()
                                    } catch (e: IllegalAccessException) {
                                        e.printStackTrace()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    found = created
                                }
                            }
                            found
                        } ?: throw NullPointerException(
                            "not found provider impl : " + AccountProvider::class.java.simpleName + " , please check @Provider"
                        )
                        provider.refreshUserInfoByServer()
                    }
                    // refreshTaskList also restarts polling, so by the time finishRefresh runs the
                    // poll loop reflects the fresh task list.
                    val dataJob = async { refreshTaskList() }
                    val modelJob = async { taskVm.requestModelList() }
                    refreshJob.await()
                    dataJob.await()
                    modelJob.await()
                    refreshLayout.finishRefresh()
                }
            }

            else -> {}
        }
    }


    /**
     * Polling is stopped before the request so the old loop does not update tasks while the list
     * is being replaced; it is restarted afterwards from the new doingTasks.
     */
    private suspend fun refreshTaskList() {
        taskUpdateJob?.cancel()
        taskUpdateJob = null
        taskVm.requestTaskList()
        startTaskUpdateJob()
    }

    private fun startTaskUpdateJob() {
        taskUpdateJob?.cancel()
        taskUpdateJob = null
        // With no unfinished tasks, no job is started and taskUpdateJob stays null.
        if (taskVm.doingTasks.isEmpty()) return
        // Poll the unfinished tasks every 5 seconds until none are left
        taskUpdateJob = lifecycleScope.launchWhenResumed {
            // Checks before each wait and exits once doingTasks is empty. With two pending tasks,
            // the first update runs 5000 ms after start, then roughly every 5000 ms plus request
            // time. launchWhenResumed suspends the loop while the fragment is not resumed.
            do {
                if (taskVm.doingTasks.isEmpty()) break
                delay(5000)
                taskVm.updateUnFinishedTask()
            } while (true)
        }
    }

    override fun initData() {
        lifecycleScope.launchWhenCreated {
            // autoRefresh is called before the adapter is attached; both steps run in the same
            // coroutine once the fragment is at least created.
            binding.slTask.autoRefresh()
            binding.rvTask.adapter = taskAdapter
            binding.rvTask.addItemDecoration(InsetsDecoration(0, 8, 0, 8))
        }
        // Observers are bound to this fragment's lifecycle; the Unit payload only signals that a
        // reload is wanted.
        LiveEventBus.get<Unit>("notifyTaskList").observe(this, ::onNotifyTaskList)
        LiveEventBus.get<Unit>("notifyMirrorList").observe(this, ::onNotifyMirrorList)
    }

    private fun onNotifyTaskList(event: Unit) {
        // Deferred until resumed so the refresh runs while the screen is visible.
        lifecycleScope.launchWhenResumed {
            binding.slTask.autoRefresh()
        }
    }

    private fun onNotifyMirrorList(event: Unit) {
        lifecycleScope.launchWhenResumed {
            taskVm.requestModelList()
        }
    }

    override fun initView() {
        attachBaseVMEvent(mirrorVm)
        binding.vm = mirrorVm
        binding.taskVm = taskVm
        binding.viewBarHeight.setFullScreenHeight()
        binding.btnSetting.setSafeClick {
            accountProvider.toSettingPage()
        }
        binding.btnManagerMirror.setSafeClick {
            mirrorProvider.toMyMirrorListPage()
        }
        binding.tvMyMirror.setSafeClick {
            mirrorProvider.toMyMirrorListPage()
        }
        binding.clVip.setSafeClick {
            accountProvider.toVipPage(bundleOf("from" to "我的"))
        }
        binding.flHeadImg.setSafeClick {
            // Without a current model, the head image opens model creation; otherwise it opens the
            // model list.
            if (mirrorVm.model.value == null) {
                mirrorProvider.toCreatePage()
            } else {
                mirrorProvider.toMyMirrorListPage()
            }
        }
        // Every state change of slTask goes through onSlTaskStateChanged, including those started
        // by autoRefresh.
        binding.slTask.setOnRefreshListener { onSlTaskStateChanged(it) }
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launchWhenResumed {
            // Re-reads user info on every resume, since it may have changed on other pages.
            mirrorVm.userInfo.value = UserInfoCache.userInfo
            // Without user info, all task and model state is cleared, the cached current model is
            // reset to -1 and the header shows no model.
            if (!UserInfoCache.hasUserInfo) {
                taskVm.taskInfos.clear()
                taskVm.modelList.clear()
                taskVm.doingTasks.clear()
            }
            if (!UserInfoCache.hasUserInfo) {
                MirrorConfigCache.currentModel = -1L
                mirrorVm.model.value = null
                taskVm.hasModels.value = false
                return@launchWhenResumed
            }
            val oldValue = mirrorVm.model.value
            // Skips the fetch when the shown model already matches the cached id. For example,
            // cached id 42 with model 42 shown returns here; with model 7 shown, the list is
            // fetched and model 42 is chosen, or null if the list has no such id.
            if (oldValue?.id != null && MirrorConfigCache.currentModel == oldValue.id) {
                return@launchWhenResumed
            }
            val list = mirrorProvider.getMyMirrorList()
            mirrorVm.model.value = list.firstOrNull { it.id == MirrorConfigCache.currentModel }
        }
    }

}

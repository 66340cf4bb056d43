/*
 * Shows the user's mirror list (ModelBean items) in a two-column staggered grid, with controls on
 * each item to select, delete, create, or open task progress and results. Each pull-to-refresh
 * cancels any running poll, reloads the list through MyMirrorViewModel, and then starts a 5-second
 * polling loop if viewModel.doingMirrors is not empty. The selected mirror is kept in two places:
 * MirrorConfigCache.currentModel and viewModel.selectedMirror. After a successful delete, a stats
 * event is uploaded through a StatsProvider that is looked up, or created, from ProviderManager.
 */
package com.brareto.photosprite.mirror.ui.activity

import activity.ActivityStack
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.kvstore.MirrorConfigCache
import app.kvstore.UserInfoCache
import app.provider.ProviderDelegate
import app.provider.ProviderManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brareto.architecture.base.app
import com.brareto.architecture.extens.bindList
import com.brareto.architecture.extens.setFullScreenHeight
import com.brareto.architecture.extens.setThrottledClick
import com.brareto.architecture.extens.startActivityForResult
import com.brareto.photosprite.common.ui.BaseActivity
import com.brareto.photosprite.common.ui.dialog.DoubleDialog
import com.brareto.photosprite.common.ui.dialog.showAndWaitResult
import com.brareto.photosprite.common.ui.widget.UniformSpacingDecoration
import com.brareto.photosprite.digitMirror.R
import com.brareto.photosprite.digitMirror.databinding.MirrorAtyMyMirrorBinding
import com.brareto.photosprite.digitMirror.databinding.MirrorItemMyMirrorBinding
import com.brareto.photosprite.mirror.vm.MyMirrorViewModel
import com.brareto.photosprite.providers.account.AccountProvider
import com.brareto.photosprite.providers.mirror.ModelBean
import com.brareto.photosprite.providers.stats.StatsProvider
import com.brareto.utils_standard.util.ToastUtils
import com.scwang.smartrefresh.layout.constant.RefreshState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * 我的数字分身
 */
class MyMirrorActivity : BaseActivity<MirrorAtyMyMirrorBinding>() {

    companion object {
        fun open() {
            // When no activity is on ActivityStack, nothing is opened and no error is raised.
            val activity = ActivityStack.currentActivity() ?: return
            activity.startActivityForResult(MyMirrorActivity::class.java)
        }
    }

    private val accountProvider by ProviderDelegate(AccountProvider::class.java)

    private val viewModel by viewModels<MyMirrorViewModel>()

    private val adapter by lazy {
        // The adapter is built on viewModel.mirrors, and the same list is also passed to bindList
        // in init.
        object : BaseQuickAdapter<ModelBean, BaseDataBindingHolder<MirrorItemMyMirrorBinding>>(R.layout.mirror_item_my_mirror, viewModel.mirrors) {
            init {
                bindList(viewModel.mirrors)
            }

            override fun convert(holder: BaseDataBindingHolder<MirrorItemMyMirrorBinding>, item: ModelBean) {
                // If the holder has no data binding, the item is left unbound and none of its
                // click handlers are set.
                val binding = holder.dataBinding ?: return
                binding.bean = item
                binding.vm = viewModel
                binding.lifecycleOwner = this@MyMirrorActivity
                binding.btnDelete.setThrottledClick { deleteModelConfirm(item) }
                binding.btnUserModel.setThrottledClick {
                    viewModel.selectedMirror.value = item
                    // A null id is stored as 0, which the delete path also writes when the
                    // selected mirror is removed.
                    MirrorConfigCache.currentModel = item.id ?: 0
                    ToastUtils.showShort("切换数字分身成功")
                }
                binding.flCreateModel.setThrottledClick {
                    MirrorCreateActivity.launch()
                }
                binding.llTaskState.setThrottledClick {
                    MirrorTaskWaitingActivity.start(item.taskId)
                }
                binding.flImage.setThrottledClick {
                    // 仅状态为 1 的分身可查看结果
                    if (item.status != 1) {
                        return@setThrottledClick
                    }
                    // Both the fetched task info and item.taskId must be non-null before the
                    // result screen opens; each failure shows its own toast.
                    lifecycleScope.launchWhenCreated {
                        val bean = viewModel.requestTaskInfo(item)
                        if (bean == null) {
                            ToastUtils.showShort("读取失败，请重试")
                            return@launchWhenCreated
                        }
                        val tid = item.taskId
                        if (tid == null) {
                            ToastUtils.showShort("任务不存在")
                            return@launchWhenCreated
                        }
                        MirrorTaskResultActivity.start(bean, item.id)
                    }
                }
            }
        }
    }

    private var updateJob: Job? = null

    override fun initData() {
        // Two columns, scrolling vertically.
        binding.rvMyMirror.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.rvMyMirror.adapter = adapter
        binding.rvMyMirror.addItemDecoration(UniformSpacingDecoration(16))
        // Work starts only in the Refreshing state, and finishRefresh runs after refreshTaskList
        // returns, so the spinner stays until the list load finishes and polling has been set up.
        // launchWhenResumed delays this while the screen is not resumed.
        binding.slMyMirror.setOnRefreshListener { refreshLayout ->
            if (refreshLayout.state == RefreshState.Refreshing) {
                lifecycleScope.launchWhenResumed {
                    refreshTaskList()
                    refreshLayout.finishRefresh()
                }
            }
        }
        // The first load happens here, because autoRefresh fires the refresh listener above.
        binding.slMyMirror.autoRefresh()
        // 收到通知后刷新列表
        LiveEventBus.get<Unit>("notifyMirrorList").observe(this) {
            lifecycleScope.launchWhenResumed {
                binding.slMyMirror.autoRefresh()
            }
        }
    }

    /**
     * 刷新任务列表
     */
    private suspend fun refreshTaskList() {
        // The old poll is cancelled before the reload, so two polling loops never run at the same
        // time.
        updateJob?.cancel()
        updateJob = null
        // 先获取列表
        viewModel.loadMirrorList()
        // Polling starts after loadMirrorList, so the doingMirrors check uses the new list.
        startTaskUpdateJob()
    }

    private fun startTaskUpdateJob() {
        updateJob?.cancel()
        updateJob = null
        if (viewModel.doingMirrors.isEmpty()) {
            // 不存在等待中的任务
            return
        }
        // The loop waits 5 seconds, updates, and checks doingMirrors again. It stops only when
        // that list is empty or the job is cancelled by the next refresh. It pauses while the
        // activity is not resumed. For example, with two pending items it keeps updating every 5
        // seconds until doingMirrors is empty.
        updateJob = lifecycleScope.launchWhenResumed {
            while (viewModel.doingMirrors.isNotEmpty()) {
                // 定时刷新
                delay(5000)
                viewModel.updateUnFinishedMirror()
            }
        }
    }

    override fun initView() {
        // The view-model events are attached before the login check.
        attachBaseVMEvent(viewModel)
        // If the user is not logged in, the activity finishes, and return skips the header setup.
        if (!viewModel.checkLogin()) {
            finish()
            return
        }
        binding.barHeightView.setFullScreenHeight()
        binding.ivHeadBack.setThrottledClick { finish() }
    }

    private fun deleteModelConfirm(model: ModelBean) {
        lifecycleScope.launchWhenCreated {
            val result = DoubleDialog.newInstance("提示", "确认要删除当前数字分身吗？", "确认删除", "我再想想").showAndWaitResult(supportFragmentManager)
            // A false or null dialog result, such as a dismissal, leaves the mirror untouched.
            if (result != true) {
                return@launchWhenCreated
            }
            // The loading indicator covers only the deleteModel call; pair.first is the success
            // flag and pair.second is the message toasted on failure.
            showLoading(true)
            val pair = viewModel.deleteModel(model)
            showLoading(false)
            if (pair.first) {
                val currentId = model.id
                val selectId = MirrorConfigCache.currentModel
                // Only when the deleted id equals the cached selection is the selection reset. For
                // example, with currentModel 7, deleting id 7 writes 0, while deleting id 3 leaves
                // 7.
                if (currentId == null || currentId != selectId) {
                    ToastUtils.showShort("已删除")
                } else {
                    MirrorConfigCache.currentModel = 0
                    ToastUtils.showShort("默认分身已删除")
                }
                // 删除成功后要上报
                val statsProvider = synchronized(ProviderManager) {
                    var provider = ProviderManager.instanceCache[StatsProvider::class.java] as? StatsProvider
                    if (provider == null) {
                        val providerClass = ProviderManager.classMap[StatsProvider::class.java]
                        if (providerClass != null) {
                            try {
                                val instance = providerClass.newInstance() as StatsProvider
                                // The new instance is stored in the cache once init has run.
                                instance.init(app.applicationContext)
                                ProviderManager.instanceCache[StatsProvider::class.java] = instance
                                provider = instance
                            } catch (e: InstantiationException) {
                                e.printStackTrace()
                            } catch (e: IllegalAccessException) {
                                e.printStackTrace()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    provider
                } ?: throw NullPointerException("not found provider impl : " + StatsProvider::class.java.simpleName + " , please check @Provider")
                // The "usertype" value depends on UserInfoCache.isVip when the upload is made.
                statsProvider.uploadMapMessage(app, "muban_Delete", mapOf(
                    "type" to "分身",
                    "name" to "分身列表",
                    "usertype" to if (UserInfoCache.isVip) "会员" else "用户"
                ))
            } else {
                ToastUtils.showShort(pair.second)
            }
        }
    }
}

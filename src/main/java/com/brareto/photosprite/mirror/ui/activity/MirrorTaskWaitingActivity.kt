/*
 * Shows a waiting screen for a mirror task and routes the user on when the task ends. initData
 * checks login and the task id, then passes the id to MirrorTaskViewModel. It fills the banner
 * list, starts the auto-scroll and loads the task state, all in one coroutine. The view model's
 * stateLiveData drives the outcome: not found or failed shows a toast and closes the screen, and
 * success opens the result screen. The banners sit in a three-row horizontal staggered grid. The
 * adapter is bound to the view model's observable list and is auto-scrolled sideways while the
 * screen is resumed and the user is not dragging.
 */
package com.brareto.photosprite.mirror.ui.activity

import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.brareto.architecture.extens.bindList
import com.brareto.architecture.extens.dp
import com.brareto.architecture.extens.longArg
import com.brareto.architecture.extens.setFullScreenHeight
import com.brareto.architecture.extens.setSafeClick
import com.brareto.architecture.extens.startActivityForResult
import com.brareto.photosprite.common.ui.BaseActivity
import com.brareto.photosprite.common.ui.widget.ColumnOffsetDecoration
import com.brareto.photosprite.digitMirror.R
import com.brareto.photosprite.digitMirror.databinding.MirrorAtyTaskWaitingBinding
import com.brareto.photosprite.digitMirror.databinding.MirrorItemWaitingBannerBinding
import com.brareto.photosprite.mirror.bean.TaskWaitingBannerBean
import com.brareto.photosprite.mirror.vm.MirrorTaskViewModel
import com.brareto.utils_standard.util.ToastUtils
import kotlinx.coroutines.delay
import activity.ActivityStack

/**
 * 任务等待界面
 */
class MirrorTaskWaitingActivity : BaseActivity<MirrorAtyTaskWaitingBinding>() {

    private val viewModel by viewModels<MirrorTaskViewModel>()
    private val taskId by longArg()

    companion object{

    // Does nothing if ActivityStack has no current activity; the id is put under the bundle key
    // "taskId".
    fun start(taskId:Long?) {
        val activity = ActivityStack.currentActivity()?:return

        activity.startActivityForResult(
            MirrorTaskWaitingActivity::class.java,
            bundleOf("taskId" to taskId)
        )
    }
    }

    private fun onTaskStateChanged(taskState: MirrorTaskViewModel.TaskState?) {
        when (taskState) {
            MirrorTaskViewModel.TaskState.NotFound -> {
                ToastUtils.showShort("任务不存在")
                finish()
            }
            MirrorTaskViewModel.TaskState.Success -> {
                val taskInfo = viewModel.taskInfo
                // This activity is not finished here, so it stays beneath the result screen.
                MirrorTaskResultActivity.Launcher.start(taskInfo, taskInfo.params?.modelId)
            }
            MirrorTaskViewModel.TaskState.Failed -> {
                ToastUtils.showShort("任务执行失败")
                finish()

            }
            else -> Unit
        }
    }

    override fun initData() {
        //未登录禁止进入
        if (!viewModel.checkLogin()){
            finish()
            return
        }


        if (taskId == null) {
            ToastUtils.showShort("任务不存在")
            finish()
            return
        }
        // Must be set before loadTaskState runs in the coroutine below.
        viewModel.taskId = taskId!!
        lifecycleScope.launchWhenCreated {
            viewModel.fillWaitingBanners()
            // startAutoScroll launches its own coroutine and returns at once, so loadTaskState is
            // not held up by the endless scroll loop.
            startAutoScroll()
            viewModel.loadTaskState()
        }
        viewModel.stateLiveData.observe(this){
            onTaskStateChanged(it)
        }
    }

    override fun initView() {
        attachBaseVMEvent(viewModel)
        binding.vm = viewModel
        binding.barHeightView.setFullScreenHeight()
        binding.ivHeadBack.setSafeClick {
            finish()
        }
        binding.bannerRV.adapter = bannerAdapter
        binding.bannerRV.layoutManager =
            StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.HORIZONTAL)
        binding.bannerRV.addItemDecoration(ColumnOffsetDecoration(3, 16, 55))
        binding.bannerRV.addOnScrollListener(scrollListener)
        binding.tvMyMirror.setSafeClick {
            MyMirrorActivity.open()
            finish()
        }
    }

    /**
     * Set to true while the user drags the banner list and back to false when it is idle; the
     * auto-scroll skips its step while this is true.
     */
    private var userScrolling = false
    /**
     * Follows onResume and onPause so banners only move in the foreground; the scroll coroutine
     * itself keeps running under launchWhenCreated.
     */
    private var resumed = false

    override fun onPause() {
        resumed = false
        super.onPause()
    }

    override fun onResume() {
        resumed = true
        super.onResume()
    }

    private fun startAutoScroll() {
        lifecycleScope.launchWhenCreated {
            delay(100)
            // A first jump of five 76 dp steps before the slow drift starts.
            binding.bannerRV.smoothScrollBy(76.dp * 5, 0)
            delay(100)
            // 2 px every 16 ms is about 125 px per second; the loop only ends when lifecycleScope
            // is cancelled.
            while (true) {
                if (!userScrolling && resumed) {
                    binding.bannerRV.scrollBy(2, 0)
                }
                delay(16)
            }

        }

    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Only idle and dragging change the flag, so while the list is settling after a fling,
            // userScrolling stays true until it stops.
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    userScrolling = false
                }
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    userScrolling = true
                }
            }

        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Also fires for each auto-scroll step, so the banners wrap back to position 0 instead
            // of stopping at the end.
            if (!recyclerView.canScrollHorizontally(1)) {
                // 返回false表示当前已经滚动到末尾，回到第一项
                recyclerView.scrollToPosition(0)
            }

        }

    }

    /**
     * Lazy, so viewModel is first touched when initView assigns the adapter.
     */
    private val bannerAdapter by lazy {
        WaitingBannerAdapter(this, R.layout.mirror_item_waiting_banner, viewModel.waitingBanners)
    }

    /**
     * Banner适配器
     */
    private class WaitingBannerAdapter(private val activity: MirrorTaskWaitingActivity, layout: Int,  mList: ObservableArrayList<TaskWaitingBannerBean>) :
        BaseQuickAdapter<TaskWaitingBannerBean, BaseDataBindingHolder<MirrorItemWaitingBannerBinding>>(
            layout,
            mList
        ){

        init {
            // Binds the adapter to the same observable list that is passed to the constructor.
            bindList(activity.viewModel.waitingBanners)
        }

        override fun convert(
            holder: BaseDataBindingHolder<MirrorItemWaitingBannerBinding>,
            item: TaskWaitingBannerBean,
        ) {
            holder.dataBinding?.run {
                lifecycleOwner = activity
                bean = item
                // The label comes from indexOf, which scans the list on every bind and returns the
                // first match when items are equal.
                index = activity.viewModel.waitingBanners.indexOf(item).toString()
            }
        }

    }


}

/*
 * Runs the home screen: a collapsible app bar cross-fades between a full header child fragment and
 * a compact header, above a tab row and a vertical category list. Both lists are built from the
 * same viewModel.otherCategories, so a tab's position is also its category's row in the list.
 * Tapping a tab sets viewModel.homeDataLiveData and scrolls the list to that row. Dragging the
 * list sets the same value from the last visible row and moves the tab row to match.
 * Pull-to-refresh reloads banners and home data in parallel and ends the refresh only after both
 * finish.
 */
package com.brareto.photosprite.main.ui.fragment

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.google.android.material.appbar.AppBarLayout
import com.brareto.architecture.extens.bindList
import com.brareto.architecture.extens.setFullScreenHeight
import com.brareto.architecture.extens.setThrottledClick
import com.brareto.photosprite.common.ext.smoothScrollToPosition
import com.brareto.photosprite.common.ui.BaseFragment
import com.brareto.photosprite.common.ui.widget.GridSpacingDecoration
import com.brareto.photosprite.common.ui.widget.UniformSpacingDecoration
import com.brareto.photosprite.main.R
import com.brareto.photosprite.main.bean.HomeDataBean
import com.brareto.photosprite.main.databinding.MainFrgHomeBinding
import com.brareto.photosprite.main.databinding.MainItemHomeCategoryBinding
import com.brareto.photosprite.main.databinding.MainItemHomeTabBinding
import com.brareto.photosprite.main.ui.activity.MoreCategoryActivity
import com.brareto.photosprite.main.ui.adapter.FeatureAdapter
import com.brareto.photosprite.main.vm.HomeViewModel
import com.brareto.photosprite.providers.mirror.DigitMirrorProvider
import com.brareto.utils_standard.util.ScreenUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import kotlinx.coroutines.async
import app.provider.ProviderDelegate

class HomeFragment : BaseFragment<MainFrgHomeBinding>() {

    private val mirrorProvider by ProviderDelegate(DigitMirrorProvider::class.java)
    private val headFullFragment by lazy { HomeHeadFullFragment() }
    private val viewModel: HomeViewModel by activityViewModels()
    /**
     * Lazy, so viewModel is only read when initData first attaches the adapter; the adapter is
     * built from the same list it passes to bindList.
     */
    private val tabAdapter by lazy {
        object : BaseQuickAdapter<HomeDataBean, BaseDataBindingHolder<MainItemHomeTabBinding>>(
            R.layout.main_item_home_tab, viewModel.otherCategories
        ) {
            init {
                bindList(
                    viewModel.otherCategories
                )
            }

            override fun convert(
                holder: BaseDataBindingHolder<MainItemHomeTabBinding>, item: HomeDataBean
            ) {
                holder.dataBinding?.apply {
                    this.bean = item
                    this.vm = viewModel
                    this.lifecycleOwner = this@HomeFragment
                    this.root.setThrottledClick {
                        // The selection is published before scrolling, so the tab state changes at
                        // once instead of waiting for the list to move.
                        viewModel.homeDataLiveData.value = item
                        scrollToTemplate(item)
                    }
                }
            }

        }
    }

    private fun scrollToTemplate(bean: HomeDataBean) {
        // This index is also the category's row in rvTemplate, because categoryAdapter is built
        // from the same otherCategories list.
        val index = viewModel.otherCategories.indexOf(bean)
        binding.rvTemplate.smoothScrollToPosition(requireContext(), index)
        // Collapses the app bar so the category list gets the screen height while it scrolls.
        binding.appBarLayout.setExpanded(false)
    }

    private val categoryAdapter by lazy {
        object : BaseQuickAdapter<HomeDataBean, BaseDataBindingHolder<MainItemHomeCategoryBinding>>(
            R.layout.main_item_home_category, viewModel.otherCategories
        ) {
            init {
                bindList(
                    viewModel.otherCategories
                )
            }

            override fun convert(
                holder: BaseDataBindingHolder<MainItemHomeCategoryBinding>, item: HomeDataBean
            ) {
                holder.dataBinding?.apply {
                    this.btnMore.setThrottledClick {
                        // Opens with the full allCategories list and the item's index within that
                        // list, which need not match its index in otherCategories.
                        MoreCategoryActivity.start(
                            viewModel.allCategories,
                            viewModel.allCategories.indexOf(item)
                        )
                    }
                    this.bean = item
                    // Holders are reused, so the inner grid is set up again on every bind; the
                    // decoration check keeps repeated binds from stacking extra spacing.
                    this.rvFeature.layoutManager = GridLayoutManager(requireContext(), 2)
                    if (rvFeature.itemDecorationCount == 0) {
                        this.rvFeature.addItemDecoration(UniformSpacingDecoration(8))
                    }
                    this.rvFeature.adapter =
                        FeatureAdapter(item.children, 4, this@HomeFragment, viewModel)
                }
            }

        }
    }

    override fun initData() {
        // loadHomeData suspends, and categoryAdapter is attached only after it returns, so the
        // category list first appears with loaded data; the tab row is attached right away.
        lifecycleScope.launchWhenCreated {
            viewModel.loadHomeData()
            binding.rvTemplate.adapter = categoryAdapter
        }
        binding.rvTabs.adapter = tabAdapter
        binding.rvTabs.addItemDecoration(GridSpacingDecoration(16))
    }

    override fun initView() {
        // Sizes the compact header with setFullScreenHeight.
        binding.smallViewHeight.setFullScreenHeight()
        with(binding.appBarLayout) {
            // 监听AppBarLayout滚动事件
            addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                onAppBarOffsetChanged(appBarLayout, verticalOffset)
            })
        }

        // Puts the full header fragment into flFullRoot, which onAppBarOffsetChanged then shows,
        // hides or fades.
        childFragmentManager.beginTransaction()
            .replace(R.id.flFullRoot, headFullFragment).commit()


        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            with(binding.toolbar) {
                // Sets the toolbar height to the status bar height once the view is resumed.
                this.layoutParams = this.layoutParams.apply { this.height = ScreenUtils.getStatusBarHeight() }
            }
        }
        setupTemplateScrollListener()
        binding.slMain.setOnRefreshListener {
            onRefresh(it)
        }
    }

    /**
     * True only from SCROLL_STATE_DRAGGING until SCROLL_STATE_IDLE, which includes the fling after
     * a drag. Scrolls that never enter the dragging state leave it false, so they do not change
     * the selected category.
     */
    private var isScrolling = false

    private fun setupTemplateScrollListener() {
        binding.rvTemplate.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        isScrolling = true
                    }

                    RecyclerView.SCROLL_STATE_IDLE -> {
                        isScrolling = false
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!isScrolling) return
                (binding.rvTemplate.layoutManager as? LinearLayoutManager)?.apply {
                    // For example, if rows 3 to 5 are visible, lastIndex is 5, so
                    // otherCategories[5] is selected and the tab row scrolls to position 5.
                    // getOrNull turns NO_POSITION (-1) or an out-of-range index into null.
                    val lastIndex = this.findLastVisibleItemPosition()
                    viewModel.homeDataLiveData.value = viewModel.otherCategories.getOrNull(lastIndex)
                    binding.rvTabs.scrollToPosition(lastIndex)
                }
            }
        })
    }

    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Toolbar完全折叠时的状态
        if (Math.abs(verticalOffset) == appBarLayout.totalScrollRange) {
            binding.flFullRoot.visibility = View.INVISIBLE
            binding.smallViewHeight.visibility = View.VISIBLE
        }
        // Toolbar完全展开时的状态
        else if (verticalOffset == 0) {
            binding.flFullRoot.visibility = View.VISIBLE
            binding.smallViewHeight.visibility = View.INVISIBLE
        }
        // Toolbar部分展开时的中间状态
        else {
            binding.flFullRoot.visibility = View.VISIBLE
            binding.smallViewHeight.visibility = View.VISIBLE
            // For example, with totalScrollRange 300 and offset -150, fullAlpha is 1 - 150/300 =
            // 0.5, and both headers are drawn at half opacity.
            val fullAlpha =
                1 - Math.abs(verticalOffset)
                    .toFloat() / appBarLayout.totalScrollRange
            binding.flFullRoot.alpha = fullAlpha
            binding.smallViewHeight.alpha = 1 - fullAlpha
        }
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        // Does nothing in any state other than Refreshing.
        when (refreshLayout.state) {
            RefreshState.Refreshing -> {
                lifecycleScope.launchWhenResumed {
                    // 轮播图和首页数据并行加载，全部完成后结束刷新
                    val bannerJob = async {
                        viewModel.loadBanners()
                    }
                    val homeJob = async {
                        viewModel.loadHomeData()
                    }
                    bannerJob.await()
                    homeJob.await()
                    refreshLayout.finishRefresh()
                }

            }

            else -> {

            }
        }
    }
}

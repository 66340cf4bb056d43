/*
 * Builds the home header from the activity-scoped HomeViewModel: a full-screen-height banner and a
 * vertical list of hot categories, each showing its children in a three-column grid. initData
 * wires the category rows. hideLoading registers a change callback on viewModel.banners before
 * requesting banners, and the banner is configured only when items are inserted into that list. A
 * banner click resolves a MainProvider from ProviderManager and routes to that banner's server
 * URL.
 */
package com.brareto.photosprite.main.ui.fragment

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.provider.ProviderManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.brareto.architecture.base.app as application
import com.brareto.architecture.extens.bindList
import com.brareto.architecture.extens.dp
import com.brareto.architecture.extens.setFullScreenHeight
import com.brareto.architecture.extens.setSafeClick
import com.brareto.photosprite.common.ui.BaseFragment
import com.brareto.photosprite.common.ui.widget.UniformSpacingDecoration
import com.brareto.photosprite.main.R
import com.brareto.photosprite.main.bean.HomeBannerBean
import com.brareto.photosprite.main.bean.HomeDataBean
import com.brareto.photosprite.main.databinding.MainFrgHomeHeadFullBinding
import com.brareto.photosprite.main.databinding.MainItemHomeCategoryBinding
import com.brareto.photosprite.main.ui.activity.MoreCategoryActivity
import com.brareto.photosprite.main.ui.adapter.FeatureAdapter
import com.brareto.photosprite.main.ui.widget.BannerViewHolder
import com.brareto.photosprite.main.ui.widget.BaseBannerAdapter
import com.brareto.photosprite.main.vm.HomeViewModel
import com.brareto.photosprite.providers.main.MainProvider
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator

class HomeHeadFullFragment : BaseFragment<MainFrgHomeHeadFullBinding>() {
    private val viewModel: HomeViewModel by activityViewModels()

    override fun initData() {
        attachBaseVMEvent(viewModel)

        binding.bannerHeightView.setFullScreenHeight()
        binding.vm = viewModel
        //热门分类
        binding.rvHot.layoutManager = LinearLayoutManager(requireContext())
        // viewModel.hotCategories serves as the adapter's data and is also passed to bindList in
        // init.
        binding.rvHot.adapter = object : BaseQuickAdapter<HomeDataBean, BaseDataBindingHolder<MainItemHomeCategoryBinding>>(
            R.layout.main_item_home_category, viewModel.hotCategories
        ) {
            init {
                bindList(viewModel.hotCategories)
            }

            override fun convert(holder: BaseDataBindingHolder<MainItemHomeCategoryBinding>, item: HomeDataBean) {
                holder.dataBinding?.apply {
                    this.btnMore.setSafeClick {
                        // The index is taken in allCategories, not hotCategories, so an item
                        // absent from allCategories passes -1.
                        MoreCategoryActivity.start(viewModel.allCategories, viewModel.allCategories.indexOf(item))
                    }
                    this.bean = item
                    this.rvFeature.layoutManager = GridLayoutManager(requireContext(), 3)
                    // Rows are recycled, so the spacing decoration is added only while the inner
                    // list has none. Without this check, every rebind would add another 8-unit
                    // gap. The layout manager and adapter are replaced on each bind.
                    if (this.rvFeature.itemDecorationCount == 0) {
                        this.rvFeature.addItemDecoration(UniformSpacingDecoration(8))
                    }
                    // The 3 passed here is the same as the grid's span count above.
                    this.rvFeature.adapter = FeatureAdapter(item.children, 3, this@HomeHeadFullFragment, viewModel)
                }
            }
        }
    }

    override fun hideLoading() {
        lifecycleScope.launchWhenCreated {
            // The callback is registered before loadBanners so that items inserted while loading
            // reach initBanner.
            viewModel.banners.addOnListChangedCallback(bannerChangedCallback)
            viewModel.loadBanners()
        }
    }

    override fun onDestroy() {
        // The activity-scoped list outlives this fragment, so the callback leaves with it.
        viewModel.banners.removeOnListChangedCallback(bannerChangedCallback)
        super.onDestroy()
    }

    /**
     * lazy gives one instance, so the object removed in onDestroy is the same one that was added.
     * Only insertions act; changes, moves and removals leave the banner as it was.
     */
    private val bannerChangedCallback by lazy {
        object: ObservableList.OnListChangedCallback<ObservableArrayList<HomeBannerBean>>(){
            override fun onChanged(sender: ObservableArrayList<HomeBannerBean>) {
            }

            override fun onItemRangeChanged(
                sender: ObservableArrayList<HomeBannerBean>?,
                positionStart: Int,
                itemCount: Int
            ) {
            }

            override fun onItemRangeInserted(
                sender: ObservableArrayList<HomeBannerBean>,
                positionStart: Int,
                itemCount: Int
            ) {
                // Each insertion builds a new adapter over the whole banners list. Two insert
                // batches therefore configure the banner twice, and the second setup covers all
                // items.
                initBanner()
            }

            override fun onItemRangeMoved(
                sender: ObservableArrayList<HomeBannerBean>?,
                fromPosition: Int,
                toPosition: Int,
                itemCount: Int
            ) {
            }

            override fun onItemRangeRemoved(
                sender: ObservableArrayList<HomeBannerBean>,
                positionStart: Int,
                itemCount: Int
            ) {
            }
        }
    }

    /**
     * Loops every 5500 ms over viewModel.banners. It styles a right-aligned rectangle indicator
     * and registers the fragment as the banner's lifecycle owner.
     */
    private fun initBanner() {
        binding.banner.setLoopTime(5500)
        val adapter = object :
            BaseBannerAdapter<HomeBannerBean>(viewModel.banners) {
            override fun onBindView(
                holder: BannerViewHolder,
                data: HomeBannerBean,
                position: Int,
                pageSize: Int
            ) {
                holder.binding.bean = data
                holder.binding.lifecycleOwner = this@HomeHeadFullFragment
                holder.binding.root.setSafeClick {
                    // Look up the registered MainProvider, creating and initialising it on first use
                    val provider = synchronized(ProviderManager) {
                        var found = ProviderManager.instanceCache[MainProvider::class.java] as? MainProvider
                        if (found == null) {
                            val providerClass = ProviderManager.classMap[MainProvider::class.java]
                            if (providerClass != null) {
                                found = try {
                                    val created = providerClass.newInstance() as MainProvider
                                    created.init(application.applicationContext)
                                    ProviderManager.instanceCache[MainProvider::class.java] = created
                                    created
                                } catch (e: InstantiationException) {
                                    e.printStackTrace()
                                    null
                                } catch (e: IllegalAccessException) {
                                    e.printStackTrace()
                                    null
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    null
                                }
                            }
                        }
                        found
                    } ?: throw NullPointerException(
                        "not found provider impl : " + MainProvider::class.java.simpleName + " , please check @Provider"
                    )
                    // Each banner routes with its own serverUrl, captured from the item bound to
                    // this holder.
                    provider.route(data.serverUrl)
                }
            }
        }
        binding.banner.setAdapter(adapter)
        binding.banner.setIndicator(RectangleIndicator(context))
        binding.banner.setIndicatorSelectedColorRes(R.color.mainDramaTabFontColor_Selected)
        binding.banner.setIndicatorNormalColorRes(R.color.mainDramaTabFontColor_Normal)
        binding.banner.setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
        binding.banner.setIndicatorWidth(4.dp, 4.dp)
        binding.banner.setIndicatorHeight(4.dp)
        binding.banner.setIndicatorRadius(1.dp)
        // The margins are given as left, top, right and bottom. This places the indicator 16dp in
        // from the banner's right and bottom edges.
        binding.banner.setIndicatorMargins(IndicatorConfig.Margins(0, 0, 16.dp, 16.dp))
        binding.banner.addBannerLifecycleObserver(this)
    }
}

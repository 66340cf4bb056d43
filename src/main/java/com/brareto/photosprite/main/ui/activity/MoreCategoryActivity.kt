/*
 * Shows categories as tabs over a ViewPager2, with one list page per category. start passes the
 * category list and the default position as extras. hideLoading copies that list into the view
 * model and selects the default page. The pager adapter and the tab titles both read
 * viewModel.items, so that list is the state they share. Each tab selection reports a stats event
 * through a StatsProvider that is created on first use.
 */
package com.brareto.photosprite.main.ui.activity

import androidx.activity.viewModels
import androidx.core.os.bundleOf
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayoutMediator
import com.brareto.architecture.base.app as application
import com.brareto.architecture.extens.intArg
import com.brareto.architecture.extens.parcelableArrayListArg
import com.brareto.architecture.extens.setFullScreenHeight
import com.brareto.architecture.extens.setSafeClick
import com.brareto.architecture.extens.startActivityForResult
import com.brareto.photosprite.common.ui.BaseActivity
import com.brareto.photosprite.main.bean.HomeDataBean
import com.brareto.photosprite.main.databinding.MainAtyMoreCategoryBinding
import com.brareto.photosprite.main.vm.MoreCategoryViewModel
import com.brareto.photosprite.providers.stats.StatsProvider
import com.brareto.utils_standard.util.ScreenUtils
import app.provider.ProviderManager
import activity.ActivityStack

/**
 * 更多模板界面
 */
class MoreCategoryActivity:BaseActivity<MainAtyMoreCategoryBinding>() {

    companion object{

        /**
         * 启动页面
         * @param list Category列表
         * @param defaultPosition 默认选中的项目
         */
        fun start(list: ArrayList<HomeDataBean>,defaultPosition:Int){
            // If ActivityStack has no current activity, the safe call skips the launch without any
            // error.
            ActivityStack.currentActivity()?.startActivityForResult(MoreCategoryActivity::class.java, bundleOf("list" to list,"defaultPosition" to defaultPosition))
        }

        /**
         * 获取ViewModel
         */
        fun viewModelOf(activity: MoreCategoryActivity) = activity.viewModel

        /**
         * Only a selection sends an event, named "homecategory_click". Unselecting or reselecting
         * a tab sends nothing.
         */
        class TabStatsListener():OnTabSelectedListener{
            override fun onTabSelected(tab: Tab?) {
                val params: HashMap<String, Any> = hashMapOf()
                // A null tab or null text is sent as an empty name.
                params["name"] =  tab?.text ?: ""
                // 优先取已创建的实例，没有则按注册的类创建并初始化
                val statsProvider = synchronized(ProviderManager) {
                    var provider = ProviderManager.instanceCache[StatsProvider::class.java] as? StatsProvider
                    if (provider == null) {
                        val providerClass = ProviderManager.classMap[StatsProvider::class.java]
                        if (providerClass != null) {
                            provider = try {
                                val newProvider = providerClass.newInstance() as StatsProvider
                                // The instance is registered after init runs, so if init throws,
                                // no uninitialised instance stays in providers.
                                newProvider.init(application.applicationContext)
                                ProviderManager.instanceCache[StatsProvider::class.java] = newProvider
                                newProvider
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
                    provider
                } ?: throw NullPointerException("not found provider impl : ${StatsProvider::class.java.simpleName} , please check @Provider")
                statsProvider.uploadMapMessage(  application, "homecategory_click", params )
            }

            override fun onTabUnselected(tab: Tab?) {
            }

            override fun onTabReselected(tab: Tab?) {
            }
        }

        /**
         * [TabLayoutMediator.TabConfigurationStrategy]
         */
        private fun bindTabTitle(activity: MoreCategoryActivity, tab: Tab, i: Int) {
            // A null title is shown as an empty tab.
            val title = viewModelOf(activity).items[i].title ?: ""
            // Short titles, such as "abc" at length 3, keep the default width. Titles of length 0
            // to 2 are widened. The change is posted so it runs after the current setup of the
            // tab.
            if (title.length <= 2){
                tab.view.post { adjustTabWidth(tab) }
            }
            tab.text = title
        }

        /**
         * 调整宽度，用于Tab标题字数较少时。
         */
        private fun adjustTabWidth(tab: Tab){
            val view = tab.view
            val params = view.layoutParams
            // For example, a 1080 px screen gives 1080 / 5.75 = 187.8, which truncates to 187 px.
            params.width = (ScreenUtils.getScreenWidth()/5.75).toInt()
            view.layoutParams = params
        }
    }

    //标签列表
    private val list: ArrayList<HomeDataBean>? by parcelableArrayListArg()

    //默认选中
    private val defaultPosition: Int? by intArg()

    private val viewModel: MoreCategoryViewModel by viewModels()

    /**
     * The adapter is lazy, so it is created only when initViewPager first assigns it.
     */
    private val adapter by lazy { CategoryPagerAdapter(this) }

    override fun initView() {
        attachBaseVMEvent(viewModel)
        binding.barHeightView.setFullScreenHeight()
        initViewPager()
        binding.btnBack.setSafeClick { finish() }
    }

    /**
     * 填充标签数据并选中默认项
     */
    override fun hideLoading() {
        // If no list was passed, nothing is added and the pager stays empty.
        list?.apply {
            viewModel.items.addAll(this)
            // A missing default falls back to the first tab. Passing false jumps to the page
            // without the smooth-scroll animation.
            binding.viewContainer.setCurrentItem( defaultPosition ?: 0 , false)
        }
    }

    private fun initViewPager() {
        binding.viewContainer.apply {
            this.adapter = this@MoreCategoryActivity.adapter
            // Keeps up to 10 pages on each side of the current one alive, so their fragments are
            // not recreated on swipes.
            offscreenPageLimit = 10
        }
        // The mediator calls bindTabTitle for each position to set its title. It keeps the tabs
        // and the pages in step.
        TabLayoutMediator(binding.tabLayout, binding.viewContainer) { tab , index -> bindTabTitle(this@MoreCategoryActivity,tab,index)}.attach()
        binding.tabLayout.addOnTabSelectedListener(TabStatsListener())
    }


    override fun initData() {}
}

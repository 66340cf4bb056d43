/*
 * Shows a task's result images in a swipeable pager with a four-dot position indicator, and passes
 * the buttons for more-alike, more-beautiful, HD, share, download and watermark removal on to
 * TemplateDetailViewModel. initData reads the launch arguments and loads the task into the view
 * model. currentIndex and the pager's page callback then keep the pager and the indicator in step
 * in both directions. indexEvents redraw one page, while taskIdEvents open the template preview
 * and close this screen. Callers launch it through start, which suspends until the activity
 * returns and reports whether the result code was 202.
 */
package com.brareto.photosprite.template.ui.aty

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.brareto.architecture.base.app
import com.brareto.architecture.base.LibActivity
import com.brareto.architecture.extens.bindList
import com.brareto.architecture.extens.intArg
import com.brareto.architecture.extens.parcelableArg
import com.brareto.architecture.extens.setFullScreenHeight
import com.brareto.architecture.extens.setSafeClick
import com.brareto.architecture.extens.setThrottledClick
import com.brareto.architecture.extens.toActivityWaitResult
import com.brareto.photosprite.common.ui.BaseActivity
import com.brareto.photosprite.providers.ResultImage
import com.brareto.photosprite.providers.TaskInfoBean
import com.brareto.photosprite.providers.imageloader.load
import com.brareto.photosprite.providers.stats.StatsProvider
import com.brareto.photosprite.providers.template.TemplateProvider
import com.brareto.photosprite.providers.toast.toast
import com.brareto.photosprite.template.R
import com.brareto.photosprite.template.databinding.TemplateActivityDetailBinding
import com.brareto.photosprite.template.databinding.TemplateItemDetailImageBinding
import com.brareto.photosprite.template.ui.dlg.ShareDialog
import com.brareto.photosprite.template.vm.TemplateDetailViewModel
import app.provider.ProviderManager
import app.kvstore.UserInfoCache
import com.wgw.photo.preview.PhotoPreview

class TemplateDetailActivity : BaseActivity<TemplateActivityDetailBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.template_activity_detail
    }

    override fun initData() {
        // If the taskInfo argument is missing, an error toast is shown and the activity finishes,
        // returning before the view model is touched.
        val taskInfo = taskInfo?:let {
            "数据错误".toast()
            finish()
            return
        }
        // A missing initIndex opens the first page.
        val initIndex = initIndex?:0
        viewModel.loadTask(taskInfo, index = initIndex)

        // A swipe writes currentIndex in onPageSelected. This observer then sets currentItem back
        // to that same position, so the pager and the dots always follow the view model's value.
        viewModel.currentIndex.observe(this, Observer {
            binding.vpContent.currentItem = it
            // Only positions 0 to 3 have a dot. Index 4, for example, maps to null, and the
            // indicator stays where it last was.
            val vDot = when(it) {
                0 -> {
                    binding.vDot1
                }
                1 -> {
                    binding.vDot2
                }
                2 -> {
                    binding.vDot3
                }
                3 -> {
                    binding.vDot4
                }
                else -> {
                    null
                }
            }
            vDot?.let {toDot->
                val lp = binding.vDotIndicator.layoutParams as ConstraintLayout.LayoutParams
                lp.startToStart = toDot.id
                lp.endToEnd = toDot.id
                lp.topToTop = toDot.id
                lp.bottomToBottom = toDot.id
                binding.vDotIndicator.layoutParams = lp
            }
        })
        // Each emitted index redraws only that page's item. invalidateAll then re-evaluates the
        // activity's bindings so that values bound from the view model refresh as well.
        lifecycleScope.launchWhenCreated {
            viewModel.indexEvents.collect {
                adapter.notifyItemChanged(it)
                binding.invalidateAll()
            }
        }
        // Each emitted task id opens the template preview under the key "taskId", then leaves this
        // screen.
        lifecycleScope.launchWhenCreated {
            viewModel.taskIdEvents.collect {
                templateProvider().toTemplatePreviewPage(bundleOf("taskId" to it))
                onBackPressed()
            }
        }
    }

    override fun initView() {
        // binding.vm exposes the view model to the layout's binding expressions.
        attachBaseVMEvent(viewModel)
        binding.vm = viewModel
        binding.vStatusBar.setFullScreenHeight()
        binding.ivHeadBack.setSafeClick{
            onBackPressed()
        }

        // Each stats upload records the current UserInfoCache.isVip value as usertype, so the same
        // click is tagged differently for members and non-members.
        binding.tvLikeMore.setSafeClick{
            viewModel.onLikeMoreClick()
            statsProvider().uploadMapMessage(app,"muban_click", mapOf(
                "name" to "更像一点","usertype" to if (UserInfoCache.isVip) "会员" else "用户")
            )
        }
        binding.tvBeautyMore.setSafeClick{
            viewModel.onBeautyMoreClick()
            statsProvider().uploadMapMessage(app,"muban_click", mapOf(
                "name" to "更美一点","usertype" to if (UserInfoCache.isVip) "会员" else "用户")
            )
        }
        binding.vpContent.adapter = adapter
        // Keeps up to five pages on each side of the current one alive, so swiping back and forth
        // does not rebuild pages and reload their images.
        binding.vpContent.offscreenPageLimit = 5

        // Feeds user swipes into currentIndex, which is the single value the observer in initData
        // reacts to.
        binding.vpContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.currentIndex.value = position
            }
        })
        binding.tvHDContent.setSafeClick{
            viewModel.submitHDTask()
            // A result code of 202 makes start return true to the caller.
            setResult(202)
        }
        binding.tvShare.setSafeClick{
            ShareDialog().show(supportFragmentManager,"ShareDialog")
            statsProvider().uploadMapMessage(app,"muban_share", mapOf(
                "name" to "分享","usertype" to if (UserInfoCache.isVip) "会员" else "用户")
            )
        }
        binding.tvDownload.setSafeClick{
            // The view model handles the download. The click is also uploaded under its own
            // "muban_down" event.
            viewModel.onDownloadClick()
            statsProvider().uploadMapMessage(app,"muban_down", mapOf(
                "name" to "下载","usertype" to if (UserInfoCache.isVip) "会员" else "用户")
            )
        }
        binding.ivCloseWaterMark.setSafeClick{
            viewModel.openVipPage()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        setResult(202)
    }

    override fun onResume() {
        super.onResume()
        // The VIP state is refreshed on every resume, including the return from the VIP page that
        // ivCloseWaterMark opens.
        viewModel.updateVipState()
    }

    // Looks up the registered StatsProvider, creating and initialising it on first use.
    private fun statsProvider(): StatsProvider {
        // Locks on ProviderManager so two threads cannot each create an instance. The new instance
        // is stored once init has succeeded, so a failed init leaves nothing cached.
        val provider = synchronized(ProviderManager) {
            // A cached instance is returned as is, without calling init again.
            var instance = ProviderManager.instanceCache[StatsProvider::class.java] as? StatsProvider
            if (instance == null) {
                val providerClass = ProviderManager.classMap[StatsProvider::class.java]
                if (providerClass != null) {
                    instance = try {
                        val created = providerClass.newInstance() as StatsProvider
                        created.init(app.applicationContext)
                        ProviderManager.instanceCache[StatsProvider::class.java] = created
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
            instance
        }
        // Throws when no implementation class is registered, or when creating or initialising it
        // failed.
        return provider ?: throw NullPointerException(
            "not found provider impl : " + StatsProvider::class.java.simpleName + " , please check @Provider"
        )
    }

    // Looks up the registered TemplateProvider, creating and initialising it on first use.
    private fun templateProvider(): TemplateProvider {
        // Works like statsProvider. Both lock on ProviderManager, so creating either provider
        // blocks the other until it is done.
        val provider = synchronized(ProviderManager) {
            var instance = ProviderManager.instanceCache[TemplateProvider::class.java] as? TemplateProvider
            if (instance == null) {
                val providerClass = ProviderManager.classMap[TemplateProvider::class.java]
                if (providerClass != null) {
                    instance = try {
                        val created = providerClass.newInstance() as TemplateProvider
                        created.init(app.applicationContext)
                        ProviderManager.instanceCache[TemplateProvider::class.java] = created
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
            instance
        }
        return provider ?: throw NullPointerException(
            "not found provider impl : " + TemplateProvider::class.java.simpleName + " , please check @Provider"
        )
    }

    /**
     * The view model is scoped to this activity, so it lives across configuration changes together
     * with its resultImages and currentIndex.
     */
    private val viewModel: TemplateDetailViewModel by viewModels()

    /**
     * start stores the extras under keys that match these property names.
     */
    private val taskInfo: TaskInfoBean? by parcelableArg()
    private val initIndex: Int? by intArg()

    companion object {
        // Suspends until TemplateDetailActivity returns a result, and returns true only when the
        // result code is 202.
        suspend fun start(aty: LibActivity<*>, taskInfo: TaskInfoBean, initIndex: Int): Boolean {
            val result =
                aty.toActivityWaitResult(
                    TemplateDetailActivity::class.java,
                    extras = bundleOf("taskInfo" to taskInfo, "initIndex" to initIndex)
                )
            return result.resultCode == 202
        }
    }

    /**
     * Created lazily on first access, which is when initView assigns it to the pager. It is built
     * on viewModel.resultImages, and bindList receives that same list.
     */
    private val adapter by lazy {
        object :
            BaseQuickAdapter<ResultImage, BaseDataBindingHolder<TemplateItemDetailImageBinding>>(
                R.layout.template_item_detail_image,
                viewModel.resultImages
            ) {
            init {
                bindList(viewModel.resultImages)
            }

            override fun convert(
                holder: BaseDataBindingHolder<TemplateItemDetailImageBinding>,
                item: ResultImage
            ) {
                // The overResolution image is preferred when it is non-empty. An empty or null
                // overResolution falls back to url.
                val url = item.overResolution?.takeIf { it.isNotEmpty() } ?: item.url
                holder.dataBinding?.ivImage?.load(url)
                holder.dataBinding?.apply {
                    // A throttled tap opens a full-screen preview of the same URL loaded with
                    // Glide, shown from ivImage. Nothing happens when the URL is null or empty.
                    ivImage.setThrottledClick {
                        if (!url.isNullOrEmpty()) {
                            PhotoPreview.with(this@TemplateDetailActivity)
                                .sources(url)
                                .imageLoader { _, _, imageView ->
                                    Glide.with(imageView.context).load(url).into(imageView)
                                }
                                .build()
                                .show(holder.dataBinding?.ivImage)
                        }
                    }
                }
            }
        }
    }
}

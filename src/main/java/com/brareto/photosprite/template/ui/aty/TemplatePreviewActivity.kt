/*
 * Shows the images and progress of one generation task and lets the user open an image in the
 * template detail page or run the task again. initData passes the task id to the view model,
 * starts loadTaskState, and binds the view model's image list to a grid adapter. The taskInfo and
 * waitTime LiveData then drive the cover, title, waiting text and re-create button. Both click
 * handlers read the latest taskInfo and look up a provider in the ProviderManager caches while
 * holding that object's lock.
 */
package com.brareto.photosprite.template.ui.aty

import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.brareto.architecture.base.app
import com.brareto.architecture.extens.longArg
import com.brareto.architecture.extens.setFullScreenHeight
import com.brareto.architecture.extens.setSafeClick
import com.brareto.photosprite.common.ui.BaseActivity
import com.brareto.photosprite.common.ui.widget.GridSpacingDecoration
import com.brareto.photosprite.providers.stats.StatsProvider
import com.brareto.photosprite.providers.template.TemplateProvider
import com.brareto.photosprite.template.R
import com.brareto.photosprite.template.databinding.TemplateActivityPreviewBinding
import com.brareto.photosprite.template.vm.TemplatePreviewViewModel
import com.brareto.utils_standard.util.ToastUtils
import app.kvstore.UserInfoCache
import app.provider.ProviderManager
import adapter.UserImageAdapter

class TemplatePreviewActivity : BaseActivity<TemplateActivityPreviewBinding>() {

    private val viewModel: TemplatePreviewViewModel by viewModels()
    /**
     * Read through the longArg delegate; initData treats it as nullable and checks it before any
     * other use.
     */
    val taskId by longArg()

    override fun getLayoutId(): Int = R.layout.template_activity_preview

    override fun initView() {
        attachBaseVMEvent(viewModel)
        binding.barHeightView.setFullScreenHeight()
        binding.ivBack.setSafeClick {
            finish()
        }
    }

    override fun initData() {
        // Without an id the page shows a toast and closes before touching the view model, so
        // nothing below runs with a missing id.
        if (taskId == null) {
            ToastUtils.showShort("任务id为空")
            finish()
            return
        }
        // Assigned before loadTaskState is launched, so the load uses this id.
        viewModel.taskId = taskId!!
        lifecycleScope.launchWhenCreated {
            viewModel.loadTaskState()
        }

        // The adapter gets the view model's images list directly, so it shows whatever that list
        // holds.
        val previewAdapter = UserImageAdapter(viewModel.images)
        previewAdapter.setOnItemClickListener { adapter, view, position ->
            lifecycleScope.launchWhenCreated {
                // Clicks do nothing until task info has loaded, and also while info.isDoing() is
                // true.
                val info = viewModel.taskInfo.value ?: return@launchWhenCreated
                if (info.isDoing()) {
                    return@launchWhenCreated
                }
                // Looks up the registered provider, creating and initialising it on first use
                val provider = synchronized(ProviderManager) {
                    // The as? cast gives null when nothing of this type is cached, which leads
                    // into the creation branch.
                    var instance = ProviderManager.instanceCache[TemplateProvider::class.java] as? TemplateProvider
                    if (instance == null) {
                        val providerClass = ProviderManager.classMap[TemplateProvider::class.java]
                        if (providerClass != null) {
                            var created: TemplateProvider? = null
                            try {
                                // If creation or init throws, the exception is only printed and
                                // created stays null. Nothing is cached, the elvis below throws,
                                // and the next click tries creating it again.
                                val newProvider = providerClass.newInstance() as TemplateProvider
                                newProvider.init(app.applicationContext)
                                ProviderManager.instanceCache[TemplateProvider::class.java] = newProvider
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
                } ?: throw NullPointerException(
                    "not found provider impl : " + TemplateProvider::class.java.simpleName + " , please check @Provider"
                )
                // The clicked adapter position is passed on as the image index, and the preview
                // closes once the detail page is requested.
                provider.toTemplateDetailPage(info, position)
                finish()
            }
        }
        binding.rvUserImg.adapter = previewAdapter
        binding.rvUserImg.addItemDecoration(GridSpacingDecoration(16))

        viewModel.taskInfo.observe(this) {
            Glide.with(this).load(it.feature?.coverImg).into(binding.ivModelCover)
            binding.tvModelTitle.text = it.feature?.title
            // Status 1 hides the countdown and offers re-creation. Any other status shows the wait
            // text, and if the task carries a message, that message becomes the adapter's empty
            // text.
            when (it.status) {
                1 -> {
                    binding.tvWaitTime.isVisible = false
                    binding.tvRecreate.isVisible = true
                }
                else -> {
                    it.message?.let { message ->
                        previewAdapter.setEmptyMessage(message)
                    }
                    binding.tvWaitTime.isVisible = true
                    binding.tvRecreate.isVisible = false
                }
            }
        }

        viewModel.waitTime.observe(this) {
            // The latest waitTime value is shown as the remaining seconds.
            binding.tvWaitTime.text = "正在为您生成中，预计还剩${it}秒"
        }

        binding.tvRecreate.setSafeClick {
            lifecycleScope.launchWhenCreated {
                val info = viewModel.taskInfo.value ?: return@launchWhenCreated
                // Inside run, params is the receiver, so featureId and modelId below come from it.
                // If params is null, neither the stats event nor the re-creation happens.
                info.params?.run {
                    // Looks up the registered provider, creating and initialising it on first use
                    val statsProvider = synchronized(ProviderManager) {
                        var instance = ProviderManager.instanceCache[StatsProvider::class.java] as? StatsProvider
                        if (instance == null) {
                            val providerClass = ProviderManager.classMap[StatsProvider::class.java]
                            if (providerClass != null) {
                                var created: StatsProvider? = null
                                try {
                                    val newProvider = providerClass.newInstance() as StatsProvider
                                    newProvider.init(app.applicationContext)
                                    ProviderManager.instanceCache[StatsProvider::class.java] = newProvider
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
                    } ?: throw NullPointerException(
                        "not found provider impl : " + StatsProvider::class.java.simpleName + " , please check @Provider"
                    )
                    // The stats event is sent before re-creation starts and records whether
                    // UserInfoCache marks the user as VIP.
                    statsProvider.uploadMapMessage(
                        app, "muban_use",
                        mapOf(
                            "type" to "模板",
                            "name" to "再次生成",
                            "usertype" to if (UserInfoCache.isVip) "会员" else "用户"
                        )
                    )
                    // The qualified this@TemplatePreviewActivity picks the activity's taskId from
                    // inside the params receiver scope.
                    viewModel.reCreateWork(featureId, modelId, this@TemplatePreviewActivity.taskId, 0)
                }
            }
        }
    }
}

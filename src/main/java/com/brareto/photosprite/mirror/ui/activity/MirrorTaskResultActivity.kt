/*
 * Shows the outcome of one task handed over by start(), which puts the task and an optional model
 * id into the launch extras. initData checks the task, gives it to MirrorResultViewModel, binds
 * the task result and fills a photo grid from viewModel.images. Each photo either opens the VIP
 * page, for a locked photo and a non-VIP user, or asks the view model which task owns it and opens
 * template detail. The next button saves the model id in MirrorConfigCache, then finds or builds
 * the MainProvider instance under a lock on ProviderManager before opening the main page.
 */
package com.brareto.photosprite.mirror.ui.activity

import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import activity.ActivityStack
import app.kvstore.MirrorConfigCache
import app.kvstore.UserInfoCache
import app.provider.ProviderDelegate
import app.provider.ProviderManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.brareto.architecture.base.app as application
import com.brareto.architecture.extens.longArg
import com.brareto.architecture.extens.parcelableArg
import com.brareto.architecture.extens.setFullScreenHeight
import com.brareto.architecture.extens.setSafeClick
import com.brareto.architecture.extens.startActivityForResult
import com.brareto.photosprite.common.ui.BaseActivity
import com.brareto.photosprite.common.ui.widget.GridSpacingDecoration
import com.brareto.photosprite.digitMirror.R
import com.brareto.photosprite.digitMirror.databinding.MirrorAtyTaskResultBinding
import com.brareto.photosprite.digitMirror.databinding.MirrorItemTaskResultPhotoBinding
import com.brareto.photosprite.mirror.vm.MirrorResultViewModel
import com.brareto.photosprite.providers.ResultImage
import com.brareto.photosprite.providers.TaskInfoBean
import com.brareto.photosprite.providers.account.AccountProvider
import com.brareto.photosprite.providers.main.MainProvider
import com.brareto.photosprite.providers.template.TemplateProvider
import com.brareto.photosprite.providers.imageloader.load
import com.brareto.photosprite.providers.imageloader.loadWithBlur
import com.brareto.utils_standard.util.ToastUtils

/**
 * 分身任务详情页面
 */
class MirrorTaskResultActivity : BaseActivity<MirrorAtyTaskResultBinding>() {
    companion object Launcher {
        /**
         * 启动页面
         * @param taskInfo 任务信息
         * @param modelId 模型id
         */
        fun start(taskInfo: TaskInfoBean, modelId: Long?) {
            // Nothing is launched when there is no current activity or the task has no id, and the
            // caller gets no signal of this.
            val activity = ActivityStack.currentActivity() ?: return
            taskInfo.taskId ?: return
            // The extras use the keys "taskInfo" and "modelId", the same names as the delegated
            // properties below; the model id may be null.
            activity.startActivityForResult(
                MirrorTaskResultActivity::class.java,
                bundleOf("taskInfo" to taskInfo, "modelId" to modelId)
            )
        }
    }

    private val accountProvider: AccountProvider by ProviderDelegate(AccountProvider::class.java)

    private val templateProvider: TemplateProvider by ProviderDelegate(TemplateProvider::class.java)

    private val viewModel: MirrorResultViewModel by viewModels()

    private val taskInfo: TaskInfoBean? by parcelableArg()

    private val modelId: Long? by longArg()

    override fun initData() {
        // This repeats the id check from start() so that a launch with other extras ends the page
        // with a toast instead of failing later.
        if (taskInfo?.taskId == null) {
            ToastUtils.showShort("分身不存在:1001")
            finish()
            return
        }
        // The block runs once the lifecycle is at least CREATED.
        lifecycleScope.launchWhenCreated {
            showLoading(true)
            // The !! cannot fail here, because the null check above returned early.
            viewModel.taskInfo = taskInfo!!
            val taskResult = viewModel.taskInfo.result
            // A task without a result closes the page, so the list is never set up.
            if (taskResult == null) {
                finish()
                ToastUtils.showShort("分身不存在:1003")
                return@launchWhenCreated
            }
            showLoading(false)
            // The adapter below takes viewModel.images as its data, so the images are requested
            // before the adapter is attached.
            viewModel.loadImages()
            binding.result = taskResult
            binding.rvPhotos.adapter = subTaskAdapter
            binding.rvPhotos.addItemDecoration(GridSpacingDecoration(16))
        }
    }

    /**
     * The adapter is lazy, so it is first built when initData assigns it, after viewModel.taskInfo
     * is set.
     */
    private val subTaskAdapter by lazy {
        object : BaseQuickAdapter<ResultImage, BaseDataBindingHolder<MirrorItemTaskResultPhotoBinding>>(
            R.layout.mirror_item_task_result_photo,
            viewModel.images
        ) {
            override fun convert(
                holder: BaseDataBindingHolder<MirrorItemTaskResultPhotoBinding>,
                item: ResultImage
            ) {
                holder.dataBinding?.apply {
                    bean = item
                    // A photo is blurred only when the user is not VIP and isLock is exactly true;
                    // isLock null or false, or any VIP user, shows the plain image.
                    if (!UserInfoCache.isVip && item.isLock == true) {
                        ivImage.loadWithBlur(item.url)
                        root.setSafeClick {
                            accountProvider.toVipPage(bundleOf("from" to "模型结果页"))
                        }
                    } else {
                        ivImage.load(item.url)
                        root.setSafeClick {
                            // The lookup runs in lifecycleScope, so it is tied to this activity's
                            // lifecycle.
                            lifecycleScope.launchWhenCreated {
                                //找到图片所属的任务，跳转模板详情
                                val findInfo = viewModel.findTaskOfImage(item)
                                // The pair holds the owning task and an index; a null task or a
                                // negative index such as -1 means nothing is opened.
                                val lastTaskInfo = findInfo.first ?: return@launchWhenCreated
                                if (findInfo.second < 0) {
                                    return@launchWhenCreated
                                }
                                templateProvider.toTemplateDetailPage(
                                    lastTaskInfo, findInfo.second
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initView() {
        // The view model events are attached before the view model is bound to the layout.
        attachBaseVMEvent(viewModel)
        binding.vm = viewModel
        binding.barHeightView.setFullScreenHeight()
        binding.ivHeadBack.setSafeClick {
            finish()
        }
        //跳转到首页
        binding.btnNext.setSafeClick {
            // With a null model id the next button does nothing.
            modelId?.let { modelId ->
                MirrorConfigCache.currentModel = modelId
                //查找MainProvider的实现，未创建时实例化并初始化
                val mainProvider = synchronized(ProviderManager) {
                    var found = ProviderManager.instanceCache[MainProvider::class.java] as? MainProvider
                    if (found == null) {
                        // With no class registered for MainProvider, found stays null and the
                        // check below throws.
                        val implClass = ProviderManager.classMap[MainProvider::class.java]
                        if (implClass != null) {
                            var created: MainProvider? = null
                            try {
                                // newInstance calls the no-argument constructor by reflection; the
                                // catches below only print the error, so created stays null.
                                val instance = implClass.newInstance() as MainProvider
                                // The instance is stored only after init succeeds; if init
                                // throws, nothing is cached and this call returns null.
                                instance.init(application.applicationContext)
                                ProviderManager.instanceCache[MainProvider::class.java] = instance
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
                }
                // A null here means no registered class or a failed creation, and the click ends
                // in a NullPointerException.
                if (mainProvider == null) {
                    throw NullPointerException(
                        "not found provider impl : ${MainProvider::class.java.simpleName} , please check @Provider"
                    )
                }
                mainProvider.toMainPage(0)
            }
        }
    }
}

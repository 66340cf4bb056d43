/*
 * Shows one template's detail, lets the user pick one of its sub-templates and a role, then
 * creates a work from them and opens its preview. initData requests the template by its id, works
 * out the current role from the user's mirror list, and binds LiveData observers that refresh the
 * title and the two cover images. The create button checks the VIP status, the role, and both ids
 * before calling createWork, and on success passes the returned task id on. findProvider supplies
 * each provider through a shared ProviderManager cache, creating one on first use.
 */
package com.brareto.photosprite.template.ui.aty

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.brareto.architecture.base.app as application
import com.brareto.architecture.extens.intArg
import com.brareto.architecture.extens.setFullScreenHeight
import com.brareto.architecture.extens.setSafeClick
import com.brareto.photosprite.common.ui.BaseActivity
import com.brareto.photosprite.common.ui.widget.UniformSpacingDecoration
import com.brareto.photosprite.providers.account.AccountProvider
import com.brareto.photosprite.providers.main.MainProvider
import com.brareto.photosprite.providers.mirror.DigitMirrorProvider
import com.brareto.photosprite.providers.mirror.ModelBean
import com.brareto.photosprite.providers.stats.StatsProvider
import com.brareto.photosprite.providers.template.TemplateProvider
import com.brareto.photosprite.template.R
import com.brareto.photosprite.template.bean.TemplateBean
import com.brareto.photosprite.template.bean.TemplateModel
import com.brareto.photosprite.template.databinding.TemplateActivityCreateBinding
import adapter.TemplateListAdapter
import com.brareto.photosprite.template.ui.dlg.TemplateSelectRoleDialog
import com.brareto.photosprite.template.vm.TemplateCreateViewModel
import com.brareto.utils_standard.util.ToastUtils
import app.kvstore.MirrorConfigCache
import app.kvstore.UserInfoCache
import app.provider.ModuleLifecycle
import app.provider.ProviderManager
import androidx.lifecycle.lifecycleScope

/**
 * 创建模板页面
 *
 */
class TemplateCreateActivity : BaseActivity<TemplateActivityCreateBinding>() {

    private val viewModel: TemplateCreateViewModel by viewModels()
    /**
     * Read from the launch arguments; a null value makes initData show a toast and close the page
     * before anything is wired.
     */
    val templateId: Int? by intArg()


    override fun getLayoutId(): Int {
        return R.layout.template_activity_create
    }

    override fun initData() {
        viewModel.apply {
            // The return in the null branch leaves initData early, so no adapter, observer or
            // click handler is set on a page that is already finishing.
            templateId?.let {
                viewModel.getTemplateDetail(it)
            } ?: let {
                ToastUtils.showShort("模板id为空")
                finish()
                return
            }
            // When modelBean already holds the role whose id equals
            // MirrorConfigCache.currentModel, the list fetch is skipped; otherwise the role is
            // looked up again by that cached id.
            lifecycleScope.launchWhenCreated {
                viewModel.modelBean.value?.apply {
                    if (id == MirrorConfigCache.currentModel) {
                        return@launchWhenCreated
                    }
                }
                val provider = findProvider<DigitMirrorProvider>()
                val list = provider.getMyMirrorList()
                // find gives null when the cached id is not in the list, which leaves modelBean
                // null, so the create button later opens the role dialog.
                viewModel.modelBean.value =
                    list.find { it.id == MirrorConfigCache.currentModel }
            }
        }
        val modelListAdapter = TemplateListAdapter(viewModel.children)
        binding.rvTemplates.adapter = modelListAdapter
        // Stores the position on the adapter and publishes the item to selectedModel, whose
        // observer loads that item's cover into ivContent.
        modelListAdapter.setOnItemClickListener { adapter, view, pos ->
            modelListAdapter.selectedModel = pos
            viewModel.selectedModel.value = modelListAdapter.data[pos]
        }
        binding.rvTemplates.addItemDecoration(UniformSpacingDecoration(16))
        viewModel.template.observe(this) { updateTitle(it) }
        viewModel.selectedModel.observe(this) { onTemplateChanged(it) }
        viewModel.modelBean.observe(this) { onRoleChanged(it) }
        binding.rlChangeRole.setSafeClick {
            showRoleDialog()
        }
        binding.tvCreate.setSafeClick {
            // The create flow checks in this order: VIP template for a non-VIP user, no roles or
            // no chosen role, missing ids, then createWork; each early exit hides the loading
            // state first.
            lifecycleScope.launchWhenCreated {
                showLoading(true)
                viewModel.selectedModel.value?.apply {
                    if(isVip && !UserInfoCache.isVip){
                        findProvider<AccountProvider>().toVipPage(bundleOf(
                            "from" to "模板制作"
                        ))
                        showLoading(false)
                        return@launchWhenCreated
                    }
                }
                val provider = findProvider<DigitMirrorProvider>()
                val list = provider.getMyMirrorList()
                // The mirror list is fetched again here, so a role chosen earlier still opens the
                // dialog if the list is now empty.
                if(list.isEmpty() || viewModel.modelBean.value == null){
                    showRoleDialog()
                    showLoading(false)
                    return@launchWhenCreated
                }
                //如果选中了某个角色，跳至制作页面
                val templateId = viewModel.selectedModel.value?.id ?: run { showLoading(false);return@launchWhenCreated }
                val digitManId = viewModel.modelBean.value?.id ?: run { showLoading(false);return@launchWhenCreated }
                findProvider<StatsProvider>().uploadMapMessage(
                    application,
                    "muban_use",
                    mapOf("type" to "模板", "name" to "子模板","usertype" to if(UserInfoCache.isVip)"会员" else "用户")
                )
                // On failure pair.second is shown as the message and pair.first is searched for
                // the code string; on success pair.second is read as the task id.
                val (result,pair) = viewModel.createWork(templateId, digitManId, null, 0)
                if(!result){
                    ToastUtils.showShort(pair.second.toString())
                    showLoading(false)
                    // This code sends the user to the VIP page after the toast, as the upfront VIP
                    // check does.
                    if(pair.first?.contains("-10005") == true){
                        findProvider<AccountProvider>().toVipPage(bundleOf(
                            "from" to "模板制作"
                        ))
                    }
                    return@launchWhenCreated
                }
                val bundle = Bundle().apply {
                    putLong("taskId",  pair.second as Long)
                }
                // The task list is notified before the preview page opens, so it already knows
                // about the new task.
                findProvider<MainProvider>().notifyTaskList()
                findProvider<TemplateProvider>().toTemplatePreviewPage(bundle)
                showLoading(false)
            }
        }
    }

    /**
     * Each call builds a new dialog instance.
     */
    private fun showRoleDialog() {
        val dlg = TemplateSelectRoleDialog()
        dlg.setOnRoleSelectListener(object : TemplateSelectRoleDialog.RoleSelectListener{
            override fun onRoleSelected(selectedRole: ModelBean) {
                viewModel.modelBean.value = selectedRole
                // Writing the id to MirrorConfigCache lets the check in initData match this role
                // the next time the page opens.
                viewModel.modelBean.value?.id?.let { MirrorConfigCache.currentModel = it }
            }

        })
        dlg.show(supportFragmentManager, "TemplateSelectRoleDialog")
    }

    /**
     * Reads the current LiveData value instead of the parameter; a null role leaves the previous
     * image in place.
     */
    private fun onRoleChanged(modelBean: ModelBean?) {
        viewModel.modelBean.value?.let {
            Glide.with(this).load(it.coverImg).into(binding.ivRole)
        }
    }

    private fun onTemplateChanged(item: TemplateModel?) {
        viewModel.selectedModel.value?.let {
            Glide.with(this).load(it.coverImg).into(binding.ivContent)
        }
    }

    private fun updateTitle(item: TemplateBean) {
        binding.tvTitle.text = item.title
    }

    override fun initView() {
        // Called with the same viewModel instance that initData uses, so its base events reach
        // this page.
        attachBaseVMEvent(viewModel)
        binding.barHeightView.setFullScreenHeight()
        binding.ivBack.setSafeClick{ finish() }
    }

    // Returns the cached provider implementation, creating and initialising it on first use.
    private inline fun <reified T : ModuleLifecycle> findProvider(): T {
        // Holding the lock on ProviderManager makes the cache lookup and the creation one step, so
        // two callers cannot each build an instance.
        var provider: T? = null
        synchronized(ProviderManager) {
            provider = ProviderManager.instanceCache[T::class.java] as? T
            if (provider == null) {
                // classMap gives the implementation class registered for the requested type; with
                // no entry, provider stays null and the call throws below.
                val clazz = ProviderManager.classMap[T::class.java]
                if (clazz != null) {
                    provider = try {
                        val instance = clazz.newInstance() as T
                        // The instance goes into the map once init has succeeded, so the map
                        // lookup above returns it to every later caller and a failed init leaves
                        // nothing cached.
                        instance.init(application.applicationContext)
                        ProviderManager.instanceCache[T::class.java] = instance
                        instance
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
        }
        // Reached with null when no class is registered or creation failed, so callers get an
        // exception and never a null provider.
        return provider
            ?: throw NullPointerException("not found provider impl : " + T::class.java.simpleName + " , please check @Provider")
    }

}

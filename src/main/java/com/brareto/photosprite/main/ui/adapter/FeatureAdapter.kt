/*
 * Binds home-screen feature categories into a list capped at maxCount, and turns a tap on an item
 * into navigation to the template creation page. convert sets the binding's bean and attaches a
 * click that runs a coroutine tied to lifecycleOwner. That coroutine brackets
 * viewModel.checkCurrentModel() with messageEvent true/false. Only when the check passes and the
 * item has an id does it resolve the TemplateProvider from ProviderManager and open the page with
 * that id. getItemCount limits how many rows are shown without removing items from the list.
 */
package com.brareto.photosprite.main.ui.adapter

import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.brareto.architecture.base.app as application
import com.brareto.architecture.base.newEvent
import com.brareto.architecture.extens.setSafeClick
import com.brareto.photosprite.common.ui.BaseViewModel
import com.brareto.photosprite.main.R
import com.brareto.photosprite.main.bean.FeatureCategoryBean
import com.brareto.photosprite.main.databinding.MainItemHomeFeatureBinding
import com.brareto.photosprite.providers.template.TemplateProvider
import app.provider.ProviderManager

/**
 * A null maxCount means no cap. A non-null value is the most rows the list reports.
 */
class FeatureAdapter(list: ArrayList<FeatureCategoryBean>,private val maxCount:Int?, private val lifecycleOwner: LifecycleOwner,
                     private val viewModel: BaseViewModel
) : BaseQuickAdapter<FeatureCategoryBean, BaseDataBindingHolder<MainItemHomeFeatureBinding>>(R.layout.main_item_home_feature, list) {

    override fun convert(holder: BaseDataBindingHolder<MainItemHomeFeatureBinding>, feature: FeatureCategoryBean) {
        holder.dataBinding?.also {
            it.bean = feature

            it.root.setSafeClick {
                // launchWhenCreated holds the block until the owner is at least CREATED, so
                // checkCurrentModel (called in this coroutine) runs inside the owner's lifecycle
                // scope.
                lifecycleOwner.lifecycleScope.launchWhenCreated {
                    // messageEvent is set to true before the check and back to false on both the
                    // failing and the passing path, so neither path leaves it true.
                    viewModel.messageEvent.value = newEvent(true)
                    val hasCurrentModel = viewModel.checkCurrentModel()
                    // A failed model check ends the click here without navigating.
                    if (!hasCurrentModel) {
                        viewModel.messageEvent.value = newEvent(false)
                        return@launchWhenCreated
                    }
                    viewModel.messageEvent.value = newEvent(false)
                    // Items with a null id do nothing after the check.
                    feature.id?.let {
                        // look up the cached provider, creating and initializing it on first use
                        val templateProvider = synchronized(ProviderManager) {
                            var provider = ProviderManager.instanceCache[TemplateProvider::class.java] as? TemplateProvider
                            if (provider == null) {
                                val providerClass = ProviderManager.classMap[TemplateProvider::class.java]
                                if (providerClass != null) {
                                    provider = try {
                                        val instance = providerClass.newInstance() as TemplateProvider
                                        instance.init(application.applicationContext)
                                        ProviderManager.instanceCache[TemplateProvider::class.java] = instance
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
                            provider
                        } ?: throw NullPointerException("not found provider impl : " + TemplateProvider::class.java.simpleName + " , please check @Provider")
                        templateProvider
                            .toTemplateCreatePage(bundleOf(
                                "templateId" to it
                            ))
                    }
                }

            }
        }
    }

    override fun getItemCount(): Int {
        // The count is the smaller of the data size and maxCount. For example, with 10 items and
        // maxCount 4 it reports 4, and with 3 items it reports 3.
        if(maxCount==null) return super.getItemCount()

        return if (super.getItemCount()>maxCount){
            maxCount
        }else{
            super.getItemCount()
        }
    }
}

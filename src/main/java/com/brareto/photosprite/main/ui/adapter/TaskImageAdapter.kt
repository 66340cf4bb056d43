/*
 * Shows the result images of one task, locking and blurring them for non-VIP users when the task
 * is locked, and routing taps either to a VIP page or to the template detail page. convert decides
 * per item from UserInfoCache.isVip and task.lock. Locked items load blurred and open
 * AccountProvider's VIP page. Other items load normally and, once the owner is resumed and the
 * task is not in progress, open the detail page at the item's position. refreshCallback runs when
 * that call returns true. getItemCount caps the row count and, while the task is in progress, pads
 * images with empty-url entries up to maxCount.
 */
package com.brareto.photosprite.main.ui.adapter

import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.brareto.architecture.base.app as application
import com.brareto.architecture.extens.setSafeClick
import com.brareto.photosprite.main.R
import com.brareto.photosprite.main.databinding.MainItemMineSubImageBinding
import com.brareto.photosprite.providers.ResultImage
import com.brareto.photosprite.providers.TaskInfoBean
import com.brareto.photosprite.providers.account.AccountProvider
import com.brareto.photosprite.providers.imageloader.load
import com.brareto.photosprite.providers.imageloader.loadWithBlur
import com.brareto.photosprite.providers.template.TemplateProvider
import com.brareto.utils_standard.util.ToastUtils
import app.provider.ProviderManager
import app.kvstore.UserInfoCache

class TaskImageAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val images: ArrayList<ResultImage>,
    private val maxCount: Int?,
    private val task:TaskInfoBean,
    private val refreshCallback:()->Unit
) : BaseQuickAdapter<ResultImage, BaseDataBindingHolder<MainItemMineSubImageBinding>>(R.layout.main_item_mine_sub_image, images) {

    override fun convert(holder: BaseDataBindingHolder<MainItemMineSubImageBinding>, item: ResultImage) {
        holder.dataBinding?.also {
            it.bean = item
            // The task is bound alongside each image, so the layout can read task state for every
            // cell.
            it.task = task

            // task.lock is nullable, so only an explicit true locks the item. A null lock is
            // treated the same as unlocked.
            if(!UserInfoCache.isVip && task.lock==true) {//没权限 且是锁定的
                it.lock = true
                it.ivImage.loadWithBlur(item.url)
                // This click runs directly on the click rather than in a lifecycle coroutine, and
                // resolves the AccountProvider with the same cache-then-create lookup under the
                // ProviderManager lock. It throws NullPointerException if no provider can be
                // obtained.
                it.root.setSafeClick {
                    // look up the cached provider, creating and initializing it on first use
                    val accountProvider = synchronized(ProviderManager) {
                        var provider = ProviderManager.instanceCache[AccountProvider::class.java] as? AccountProvider
                        if (provider == null) {
                            val providerClass = ProviderManager.classMap[AccountProvider::class.java]
                            if (providerClass != null) {
                                provider = try {
                                    val instance = providerClass.newInstance() as AccountProvider
                                    instance.init(application.applicationContext)
                                    ProviderManager.instanceCache[AccountProvider::class.java] = instance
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
                    } ?: throw NullPointerException("not found provider impl : " + AccountProvider::class.java.simpleName + " , please check @Provider")
                    accountProvider
                        .toVipPage(bundleOf("from" to "模型结果页"))
                }
            }else{
                it.lock = false
                it.ivImage.load(item.url)

                it.root.setSafeClick {
                    // launchWhenResumed delays the block until the owner is RESUMED, so a tap
                    // while paused runs only after the screen resumes.
                    lifecycleOwner.lifecycleScope.launchWhenResumed {
                        // isDoing() is checked at tap time, not bind time, so the task's current
                        // state decides between the toast and navigation.
                        if(task.isDoing()){
                            ToastUtils.showShort("执行中，请稍后")
                        }else{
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
                            val result = templateProvider
                                .toTemplateDetailPage(task, getItemPosition(item))

                            if(result)refreshCallback()
                        }
                    }
                }
            }


        }
    }

    override fun getItemCount(): Int {
        // With no cap, the full list is shown and no padding is added.
        if(maxCount==null) return super.getItemCount()

        // While the task is in progress, the count is forced to maxCount by appending
        // ResultImage("") entries to images. For example, with maxCount 4 and 1 real image, three
        // empty-url entries are added and 4 is returned. These entries are then bound by convert
        // like real images.
        if(task.isDoing()){
            while (images.size < maxCount){
                images.add(ResultImage(""))
            }
            return maxCount
        }

        // When the task is not in progress, the count is the smaller of the data size and
        // maxCount. For example, 6 images with maxCount 4 reports 4.
        return if (super.getItemCount() > maxCount) {
            maxCount
        } else {
            super.getItemCount()
        }
    }
}

/*
 * Opens template pages from whatever activity is currently on top of ActivityStack, and for the
 * create page also reports a click event through the stats provider. Navigation and reporting are
 * independent, so when no activity is on top the page is skipped but the event is still sent. The
 * stats provider comes from ProviderManager's shared cache and is created on first use.
 */
package com.brareto.photosprite.template

import android.os.Bundle
import activity.ActivityStack
import com.brareto.architecture.base.app
import com.brareto.architecture.extens.startActivityForResult
import com.brareto.photosprite.providers.TaskInfoBean
import com.brareto.photosprite.providers.stats.StatsProvider
import com.brareto.photosprite.providers.template.TemplateProvider
import com.brareto.photosprite.template.ui.aty.TemplateCreateActivity
import com.brareto.photosprite.template.ui.aty.TemplateDetailActivity
import com.brareto.photosprite.template.ui.aty.TemplatePreviewActivity
import app.kvstore.UserInfoCache
import app.provider.ProviderManager

class TemplateProviderImpl:TemplateProvider {
    override fun toTemplateCreatePage(bundle: Bundle?) {
        // With no current activity this does nothing, and the method goes on to reporting.
        ActivityStack.currentActivity()?.let {
            it.startActivityForResult(TemplateCreateActivity::class.java,bundle)
        }
        // 从 ProviderManager 取出 StatsProvider, 没有实例时按注册的类创建并初始化
        val provider = synchronized(ProviderManager) {
            var instance = ProviderManager.instanceCache[StatsProvider::class.java] as? StatsProvider
            if (instance == null) {
                val clazz = ProviderManager.classMap[StatsProvider::class.java]
                if (clazz != null) {
                    instance = try {
                        val created = clazz.newInstance() as StatsProvider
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
        } ?: throw NullPointerException(
            "not found provider impl : " + StatsProvider::class.java.simpleName + " , please check @Provider"
        )
        provider.uploadMapMessage(app,"muban_click",mapOf(
            "name" to "模板列表",
            "usertype" to (if (UserInfoCache.isVip) "会员" else "用户")
        ))

    }

    override suspend fun toTemplateDetailPage(taskInfoBean: TaskInfoBean,index:Int): Boolean {
        return ActivityStack.currentActivity()?.let {
            TemplateDetailActivity.start(it,taskInfoBean,index)
        }?:kotlin.run {
            false
        }
    }

    override fun toTemplatePreviewPage(bundle: Bundle?) {
        ActivityStack.currentActivity()?.let {
            it.startActivityForResult(TemplatePreviewActivity::class.java,bundle)
        }
    }
}

/*
 * Routes statistics to the Umeng SDK. preInit turns on logging and pre-initializes with the app
 * key and the channel from AppProvider, and init completes the setup. Events and onKillProcess are
 * passed straight to MobclickAgent.
 */
package com.brareto.photosprite.stats

import android.app.Application
import android.content.Context
import com.brareto.architecture.base.app
import com.brareto.photosprite.providers.AppProvider
import com.brareto.photosprite.providers.stats.IStatsPlugin
import app.kvstore.AccountCache
import app.provider.ProviderDelegate
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import java.util.HashMap

object UmengStatsPlugin : IStatsPlugin {

    private val appProvider by ProviderDelegate(AppProvider::class.java)

    override fun init(application: Application) {
        // The arguments are the application, the key, the channel, the phone device type and a
        // null push secret.
        UMConfigure.init(
            application, "UMENG_APP_KEY_PLACEHOLDER", appProvider.appChannel, UMConfigure.DEVICE_TYPE_PHONE,
            null
        )
        // The OAID is requested only when none is cached, and the callback stores the result so
        // later init calls skip the request.
        if (AccountCache.OAID.isNullOrEmpty()) {
            UMConfigure.getOaid(app) { s ->
                AccountCache.OAID = s
            }
        }
        // 关闭进程自动统计
        UMConfigure.setProcessEvent(false)
        // AUTO mode lets the SDK collect page views itself.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    }

    override fun preInit(application: Application) {
        UMConfigure.setLogEnabled(true)
        UMConfigure.preInit(application, "UMENG_APP_KEY_PLACEHOLDER", appProvider.appChannel)
    }

    override fun onKillProcess(context: Context) {
        MobclickAgent.onKillProcess(context)
    }

    override fun uploadMapMessage(
        application: Application,
        eventId: String,
        map: Map<String, Any>
    ) {
        // The map is passed unchanged as the event's attributes.
        MobclickAgent.onEventObject(application, eventId, map)
    }

    override fun uploadMessage(application: Application, eventId: String) {
        MobclickAgent.onEvent(application, eventId)
    }
}

/*
 * Forwards statistics calls to every registered plugin in registration order, and registers the
 * Umeng and center-control plugins during module init. Two flags make preInit and
 * init(Application) each run at most once. A plugin registered after either of them has run is
 * brought to the same stage immediately.
 */
package com.brareto.photosprite.stats

import android.app.Application
import android.content.Context
import com.brareto.architecture.base.app
import com.brareto.photosprite.providers.stats.IStatsPlugin
import com.brareto.photosprite.providers.stats.StatsProvider
import java.util.HashMap

class StatsProviderImpl : StatsProvider {

    private val plugins = arrayListOf<IStatsPlugin>()
    private var preInitialized = false
    private var initialized = false

    /**
     * Umeng is registered first, so it receives each call before the center-control plugin.
     */
    override fun init(context: Context) {
        super.init(context)
        registerPlugin(UmengStatsPlugin)
        registerPlugin(CenterControlStatsPlugin)
    }

    override fun onKillProcess(context: Context) {
        for (plugin in plugins) {
            plugin.onKillProcess(context)
        }
    }

    override fun preInit(application: Application) {
        if (preInitialized) return
        preInitialized = true
        for (plugin in plugins) {
            plugin.preInit(application)
        }
    }

    /**
     * Registering the same plugin twice adds it only once. Catch-up runs preInit before init and
     * uses the global app rather than the Application passed earlier.
     */
    override fun registerPlugin(plugin: IStatsPlugin) {
        if (!plugins.contains(plugin)) {
            // 如果已经完成了初始化，那此plugin也立刻初始化
            if (preInitialized) plugin.preInit(app)
            if (initialized) plugin.init(app)
            plugins.add(plugin)
        }
    }

    override fun uploadMapMessage(
        application: Application,
        eventId: String,
        map: Map<String, Any>
    ) {
        for (plugin in plugins) {
            plugin.uploadMapMessage(application, eventId, map)
        }
    }

    override fun uploadMessage(application: Application, eventId: String) {
        for (plugin in plugins) {
            plugin.uploadMessage(application, eventId)
        }
    }

    /**
     * Passing an Application to init selects this overload, which sets up the plugins; the Context
     * overload only registers them.
     */
    override fun init(application: Application) {
        if (initialized) return
        initialized = true
        for (plugin in plugins) {
            plugin.init(application)
        }
    }

    override fun initMPaas() {

    }

    override fun setupMPaas(application: Application) {

    }
}

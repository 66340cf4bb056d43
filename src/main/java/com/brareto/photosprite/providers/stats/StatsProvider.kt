/*
 * Defines the statistics service: module startup, the IStatsPlugin event calls, and registration
 * of further plugins.
 */
package com.brareto.photosprite.providers.stats

import android.app.Application
import android.content.Context
import app.provider.ModuleLifecycle

interface StatsProvider : ModuleLifecycle, IStatsPlugin {

    fun registerPlugin(plugin: IStatsPlugin)

    /**
     * Picks the ModuleLifecycle default for the Context overload.
     */
    override fun init(context: Context) {
        super<ModuleLifecycle>.init(context)
    }

    fun initMPaas()

    fun setupMPaas(application: Application)
}

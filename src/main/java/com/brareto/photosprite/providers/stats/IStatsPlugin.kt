package com.brareto.photosprite.providers.stats

import android.app.Application
import android.content.Context
import java.util.HashMap

/**
 * Each call is forwarded by StatsProviderImpl to every registered plugin, in registration order.
 */
interface IStatsPlugin {

    fun preInit(application: Application)

    fun onKillProcess(context: Context)

    fun init(application: Application)

    /**
     * 上传统计数据
     * @param application 应用Application
     * @param eventId 一级事件ID
     */
    fun uploadMessage(application: Application, eventId: String)

    /**
     * 上传带Map的统计
     * @param application 应用Application
     * @param eventId 一级事件ID
     * @param map 携带数据
     */
    fun uploadMapMessage(application: Application, eventId: String, map: Map<String, Any>)
}

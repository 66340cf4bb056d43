/*
 * Supplies app-level details through AppProvider: a channel name, fixed version values, and a
 * suspend startup step. The startup step starts Bugly crash reporting, then takes a StatsProvider
 * from ProviderManager's shared instance cache. If none is cached, it builds one from the
 * registered class and caches it. It throws when no provider can be found.
 */
package com.brareto.photosprite

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.text.TextUtils
import com.brareto.architecture.base.app
import com.brareto.photosprite.providers.AppProvider
import com.brareto.photosprite.providers.stats.StatsProvider
import com.tencent.bugly.crashreport.CrashReport
import channel.ChannelHelper
import app.provider.ProviderManager

class AppProviderImpl : AppProvider {

    private var mChannel: String = ""

    override fun init(context: Context) {
    }

    /**
     * Lookup order is ChannelHelper, then the cached mChannel, then manifest meta-data.
     * ChannelHelper is asked on every read, so mChannel only matters when it returns empty.
     */
    override val appChannel: String get() {
        var channel = ChannelHelper.getChannel(app)
        if (!TextUtils.isEmpty(channel)) {
            return channel
        }
        if (!TextUtils.isEmpty(mChannel)) {
            return mChannel
        }
        // If reading package info fails, the getter returns an empty string and leaves mChannel
        // unchanged.
        try {
            val info: ApplicationInfo = app.packageManager
                .getApplicationInfo(
                    app.packageName,
                    PackageManager.GET_META_DATA
                )
            channel = info.metaData?.getString("UMENG_CHANNEL") ?: ""
        }
        catch (e: Exception) {
            return ""
        }
        // Even an empty meta-data result is stored, but an empty mChannel fails the check above,
        // so meta-data is read again next time.
        mChannel= channel
        return mChannel
    }

    override val appVersionName: String get() {
        return "1.0"
    }

    override val appVersionCode: Int get() {
        return 1
    }

    override suspend fun initThirdPartSdkSuspend(): Pair<Boolean, String> {
        CrashReport.initCrashReport(
            app,
            "YOUR_BUGLY_APP_ID",
            false
        )
        // Look up the cached StatsProvider, or create, register and init it from its registered class
        val found: StatsProvider?
        synchronized(ProviderManager) {
            // Holding the ProviderManager lock means two callers in this block cannot both create
            // and cache an instance.
            var provider = ProviderManager.instanceCache[StatsProvider::class.java] as? StatsProvider
            if (provider == null) {
                val clazz = ProviderManager.classMap[StatsProvider::class.java]
                if (clazz != null) {
                    provider = try {
                        // Each exception from construction or init is printed and turned into
                        // null, which leads to the throw below.
                        val instance = clazz.newInstance() as StatsProvider
                        instance.init(app.applicationContext)
                        ProviderManager.instanceCache[StatsProvider::class.java] = instance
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
            found = provider
        }
        val statsProvider = found
            ?: throw NullPointerException("not found provider impl : ${StatsProvider::class.java.simpleName} , please check @Provider")
        // This init runs on every call, including for a cached instance, after the init with the
        // application context inside the lock.
        statsProvider.init(app)

        return true to ""
    }
}

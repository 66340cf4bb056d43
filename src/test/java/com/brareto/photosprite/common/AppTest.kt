package com.brareto.photosprite.common

import android.app.Activity
import android.os.Looper
import androidx.startup.InitializationProvider
import app.provider.ProviderManager
import com.brareto.photosprite.TestServer
import com.brareto.photosprite.providers.stats.StatsProvider
import com.brareto.photosprite.stats.StatsProviderImpl
import com.umeng.analytics.MobclickAgent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Test
    fun appStartsWithProvidersFromTheManifestAndReportsTheColdStart() {
        TestServer.server
        MobclickAgent.events.clear()
        assertTrue(RuntimeEnvironment.getApplication() is App)
        // the manifest's ModuleProvider entries, through AppDelegate -> ProviderConfig -> ProviderManager
        assertEquals(StatsProviderImpl::class.java, ProviderManager.classMap[StatsProvider::class.java])
        assertTrue(ProviderManager.instanceCache[StatsProvider::class.java] is StatsProviderImpl)

        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.brareto.photosprite.androidx-startup")
        Robolectric.buildActivity(Activity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(MobclickAgent.events.any { it.id == "appstart_cold" })
    }
}

/*
 * Checks that Robolectric starts the app's own App class and that the manifest's provider wiring
 * has mapped StatsProvider to StatsProviderImpl and has already created that instance.
 */
package com.brareto.photosprite.common

import app.provider.ProviderManager
import com.brareto.photosprite.TestServer
import com.brareto.photosprite.providers.stats.StatsProvider
import com.brareto.photosprite.stats.StatsProviderImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Test
    fun appStartsWithProvidersFromTheManifest() {
        TestServer.server
        assertTrue(RuntimeEnvironment.getApplication() is App)
        // the manifest's ModuleProvider entries, through AppDelegate -> ProviderConfig -> ProviderManager
        assertEquals(StatsProviderImpl::class.java, ProviderManager.classMap[StatsProvider::class.java])
        // An entry in instanceCache shows that the provider was created during startup, not only
        // mapped.
        assertTrue(ProviderManager.instanceCache[StatsProvider::class.java] is StatsProviderImpl)
    }
}

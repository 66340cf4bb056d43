/*
 * Writes account values through AccountCache and then imitates a process restart by terminating
 * the app, reinitialising MMKV and re-attaching ProviderManager. It checks that the same values
 * read back afterwards.
 */
package com.brareto.photosprite.common

import android.content.ContextWrapper
import app.kvstore.AccountCache
import app.provider.ProviderManager
import com.brareto.photosprite.providers.account.LoginInfoRESP
import com.brareto.photosprite.providers.account.UserData
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class KVStoreTest {
    @Test
    fun valuesAndObjectsPersistAcrossANewAppInstance() {
        val app = RuntimeEnvironment.getApplication()
        AccountCache.OAID = "oaid-1"
        AccountCache.protocol = true
        AccountCache.updateLoginInfo(LoginInfoRESP(user = UserData(id = "7", accessToken = "token-7")))
        // a call without a group uses the group that the login set
        AccountCache.kvProvider.setStringValue("k", "v", null)
        // The login with user id "7" makes "7" the MMKV id that ungrouped writes go to, and this
        // direct read confirms it.
        assertEquals("v", MMKV.mmkvWithID("7").decodeString("k", null))

        // as after a restart: the providers are made anew and MMKV opens its files again
        app.onTerminate()
        // The first initialize points MMKV at another directory under the cache dir; the second
        // points it back at the app, so the reads below reopen the app's own files.
        MMKV.initialize(object : ContextWrapper(app) { override fun getFilesDir() = File(app.cacheDir, "elsewhere") })
        MMKV.initialize(app)
        // Re-attaching makes the providers anew, so the AccountCache reads below go through fresh
        // instances.
        ProviderManager.attachBaseContext(app)

        assertEquals("oaid-1", AccountCache.OAID)
        assertEquals(true, AccountCache.protocol)
        assertEquals("token-7", AccountCache.getAccessToken())
    }
}

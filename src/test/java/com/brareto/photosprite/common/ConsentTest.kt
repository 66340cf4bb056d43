/*
 * Opens SplashActivity without stored consent, finds the ProDialog it shows under its simple class
 * name, and taps disagree. It then checks that consent stays false, the splash finishes, and no
 * further activity is started.
 */
package com.brareto.photosprite.common

import android.os.Looper
import app.kvstore.AccountCache
import com.brareto.photosprite.TestServer
import com.brareto.photosprite.common.ui.dialog.ProDialog
import com.brareto.photosprite.main.ui.activity.SplashActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConsentTest {
    @Test
    fun disagreeStoresNoConsentAndCloses() {
        TestServer.server
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The dialog is added by a posted fragment transaction, so the looper must run before the
        // lookup; a missing dialog fails the non-null cast.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = splash.supportFragmentManager.findFragmentByTag(ProDialog::class.java.simpleName) as ProDialog
        dialog.requireView().findViewById<android.view.View>(R.id.tv_disagree).performClick()
        // The looper runs again so the click's effects, storing the flag and finishing, take place
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AccountCache.protocol)
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}

/*
 * Checks that WebProvider's calls open WebPageActivity with the requested title and URL or inline
 * HTML. It also checks that a page's file field starts the system chooser, and that back steps
 * through WebView history before closing the screen. Each test builds a host page, lets the
 * provider start the target from it, and builds that intent into a live screen. Assertions read
 * Robolectric's WebView shadow for the loaded URL, data and back calls.
 */
package com.brareto.photosprite.webview

import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.provider.ProviderManager
import com.brareto.photosprite.TestServer
import com.brareto.photosprite.providers.webview.WebProvider
import com.brareto.photosprite.webview.ui.WebPageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebPageActivityTest {
    /**
     * A getter, so the server's base URL is read at each use.
     */
    private val base get() = TestServer.server.baseUrl()

    /** A screen on the stack to start from, then the screen WebProvider asked for. */
    private fun open(call: WebProvider.() -> Unit): WebPageActivity {
        // The provider needs a running screen to start from, so the host is a WebPageActivity with
        // a url extra.
        val host = Robolectric.buildActivity(WebPageActivity::class.java, Intent().putExtra("url", base + "app/Renew.html")).setup().get()
        ProviderManager[WebProvider::class.java]!!.call()
        // Takes the started intent off the host's queue and checks it targets WebPageActivity.
        val next = shadowOf(host).nextStartedActivity
        assertEquals(WebPageActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(WebPageActivity::class.java, next).setup().get()
    }

    @Test
    fun toWebPageShowsTitleAndLoadsUrl() {
        val page = open { toWebPage(base + "app/UserAgreement.html", "用户协议") }
        assertEquals("用户协议", page.title)
        // The title TextView is the second child of the header layout.
        assertEquals("用户协议", (page.findViewById<android.view.ViewGroup>(R.id.clHeadRoot).getChildAt(1) as android.widget.TextView).text)
        assertEquals(base + "app/UserAgreement.html", shadowOf(page.findViewById<android.webkit.WebView>(R.id.webview)).lastLoadedUrl)
    }

    @Test
    fun toWebPageByDataShowsTheHtml() {
        val page = open { toWebPageByData("<h1>续费说明</h1>", "自动续费") }
        assertEquals("自动续费", page.title)
        // The HTML string reaches the WebView as data, unchanged.
        assertEquals("<h1>续费说明</h1>", shadowOf(page.findViewById<android.webkit.WebView>(R.id.webview)).lastLoadData.data)
    }

    /** A file field opens the system chooser; on Android 13 and later no storage permission is asked first. */
    @Test
    fun fileFieldOpensTheChooserWithoutStoragePermission() {
        val page = open { toWebPage(base + "app/UserAgreement.html", "用户协议") }
        val web = page.findViewById<WebView>(R.id.webview)
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = null
        }
        // true means the page's chrome client took the file request; the callback given does
        // nothing.
        assertTrue(web.webChromeClient!!.onShowFileChooser(web, {}, params))
        shadowOf(Looper.getMainLooper()).idle()
        val chooser = shadowOf(page).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        assertEquals("image/*", chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.type)
        // Starting the chooser leaves the page open.
        assertFalse(page.isFinishing)
    }

    @Test
    fun backWalksHistoryThenCloses() {
        val page = open { toWebPage(base + "app/UserAgreement.html", "用户协议") }
        val web = page.findViewById<android.webkit.WebView>(R.id.webview)
        web.loadUrl(base + "app/PrivacyPolicy.html")
        // the WebView commits both pages to its history
        shadowOf(web).pushEntryToHistory(base + "app/UserAgreement.html")
        shadowOf(web).pushEntryToHistory(base + "app/PrivacyPolicy.html")
        val pressBack = {
            page.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            page.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The first back press goes back in the WebView history: goBack is called once and the
        // screen stays open.
        pressBack()
        assertFalse(page.isFinishing)
        assertEquals(1, shadowOf(web).goBackInvocations)
        // The second press closes the screen instead of calling goBack again.
        pressBack()
        assertTrue(page.isFinishing)
    }
}

package webclient

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The app's WebViewClient: http(s) links open in the WebView itself, any other scheme (tel:,
 * weixin://, alipays:// ...) goes to the app on the device that handles it.
 */
class WebPageViewClient(webView: WebView, private val context: Context, url: String?) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val target = request.url
        if (target.scheme == "http" || target.scheme == "https") {
            return false
        }
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            // No app for this scheme: the link is dropped and the page stays.
        }
        return true
    }
}

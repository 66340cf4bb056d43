/*
 * A WebView subclass that configures its settings once, at construction. File access, DOM storage,
 * JavaScript and geolocation are turned on, zoom and wide viewport are turned off, and overview
 * mode fits pages to the view.
 */
package com.brareto.lib.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView

class IWebView(
    context: Context, attrs: AttributeSet? = null
) : WebView(context, attrs) {

    init {
        // Compatibility mode for mixed content lets an HTTPS page load some HTTP resources, such
        // as images.
        settings.apply {
            //设置是否能访问文件
            allowFileAccess = true
            //设置是否开启 DOM 存储 API 权限
            domStorageEnabled = true
            //设置是否允许执行js
            javaScriptEnabled = true
            //设置WebView加载的时候版面完全
            loadWithOverviewMode = true

            //设置是否使用地理位置
            setGeolocationEnabled(true)
            // 设置是否支持缩放
            setSupportZoom(false)
            //是否使用WideViewport
            useWideViewPort = false

            //是否启用WebView本身内置的缩放机制
            builtInZoomControls = false
            //是否将内容缩小到适合WebView本身大小
            loadWithOverviewMode = true

            //是否允许加载 http 和 https 混合内容。
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
    }

}

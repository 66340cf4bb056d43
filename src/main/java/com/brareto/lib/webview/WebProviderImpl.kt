/*
 * Opens WebPageActivity from whichever activity ActivityStack reports as current. Each call passes
 * either a URL or raw HTML data, plus a title, in the launch Bundle. Both methods return without
 * doing anything when there is no current activity.
 */
package com.brareto.lib.webview

import android.content.Context
import android.os.Bundle
import com.brareto.architecture.base.LibActivity
import com.brareto.architecture.extens.startActivityForResult
import com.brareto.photosprite.providers.webview.WebProvider
import com.brareto.photosprite.webview.ui.WebPageActivity
import activity.ActivityStack

class WebProviderImpl : WebProvider {
    override fun init(context: Context) {
        super.init(context)
    }

    override fun toWebPage(url: String, title: String) {
        // With no current activity the call ends silently, so the request is dropped rather than
        // queued.
        val currentActivity: LibActivity<*> = ActivityStack.currentActivity() ?: return

        val args = Bundle().also {
            it.putString("url", url)
            it.putString("title", title)
        }
        currentActivity.startActivityForResult(WebPageActivity::class.java, args)
    }

    override fun toWebPageByData(data: String, title: String) {
        val currentActivity: LibActivity<*> = ActivityStack.currentActivity() ?: return

        // The HTML goes to WebPageActivity as its "data" extra, shown there under the title.
        val args = Bundle().also {
            it.putString("data", data)
            it.putString("title", title)
        }
        currentActivity.startActivityForResult(WebPageActivity::class.java, args)
    }
}

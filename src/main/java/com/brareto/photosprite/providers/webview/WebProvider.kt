/*
 * Declares opening a web page either from a URL with a title or from a URL with a data string.
 */
package com.brareto.photosprite.providers.webview

import android.content.Context
import app.provider.ModuleLifecycle

interface WebProvider : ModuleLifecycle {

    override fun init(context: Context) {
        super<ModuleLifecycle>.init(context)
    }

    fun toWebPage(url: String, title: String)

    fun toWebPageByData(url: String, data: String)
}

/*
 * Declares a module contract for loading mirror models and opening the mirror list, create and
 * create-result pages.
 */
package com.brareto.photosprite.providers.mirror

import android.content.Context
import app.provider.ModuleLifecycle

interface DigitMirrorProvider: ModuleLifecycle {
    suspend fun getMyMirrorList(filterUnable:Boolean = true): ArrayList<ModelBean>
    fun toMyMirrorListPage()
    fun toCreatePage()
    fun toCreateResultPage(shareId:Long)
    fun notifyMirrorList()
    override fun init(context: Context) {
        super.init(context)
    }
}

/*
 * Implements DigitMirrorProvider by routing each call into the mirror feature: a list-refresh
 * event posted on LiveEventBus, three screen launches, and a suspend fetch of the user's model
 * list. The fetch checks a cached login flag first, then calls the mirror API and can keep only
 * entries whose status is 1.
 */
package com.brareto.photosprite.mirror

import app.kvstore.UserInfoCache
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brareto.photosprite.mirror.api.suspendMirrorApi
import com.brareto.photosprite.mirror.ui.activity.MirrorCreateActivity
import com.brareto.photosprite.mirror.ui.activity.MirrorTaskWaitingActivity
import com.brareto.photosprite.mirror.ui.activity.MyMirrorActivity
import com.brareto.photosprite.providers.mirror.DigitMirrorProvider
import com.brareto.photosprite.providers.mirror.ModelBean
import com.brareto.utils_standard.util.ToastUtils

class DigitMirrorProviderImpl : DigitMirrorProvider{
    override fun notifyMirrorList() {
        // Subscribers on the same "notifyMirrorList" key receive this Unit event, so the key must
        // match theirs.
        LiveEventBus.get<Unit>("notifyMirrorList").post(Unit)
    }

    override fun toMyMirrorListPage() {
        MyMirrorActivity.open()
    }

    override fun toCreatePage() {
        MirrorCreateActivity.launch()
    }

    override fun toCreateResultPage(taskId: Long) {
        MirrorTaskWaitingActivity.start(taskId)
    }


    override suspend fun getMyMirrorList(filterUnable: Boolean): ArrayList<ModelBean> {
        // Without cached user info, a toast is shown and an empty list is returned before any API
        // call.
        if (!UserInfoCache.hasUserInfo) {
            ToastUtils.showShort("请先登录")
            return arrayListOf()
        }
        val list = suspendMirrorApi {
            getModelList().data
        }.getOrNull() ?: arrayListOf()
        if (!filterUnable) return list
        return ArrayList(list.filter { it.status == 1 })
    }



}

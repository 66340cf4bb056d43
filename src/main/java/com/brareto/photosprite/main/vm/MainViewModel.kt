/*
 * Holds the main screen's observable state: the selected first-level tab, which starts at Home,
 * the profile's user info and a linked template. It also offers two helpers that read a user's
 * membership status.
 */
package com.brareto.photosprite.main.vm

import androidx.lifecycle.MutableLiveData
import com.brareto.photosprite.common.ui.BaseViewModel
import com.brareto.photosprite.main.ui.activity.MainActivity
import com.brareto.photosprite.providers.account.UserInfo
import com.brareto.photosprite.providers.mirror.ModelBean

class MainViewModel : BaseViewModel() {
    /** 一级页面Tab切换 */
    val mainTab = MutableLiveData(MainActivity.MainTab.Home)
    /** 我的页面数据 */
    val userInfo = MutableLiveData<UserInfo?>()
    /** 关联模板 */
    val model = MutableLiveData<ModelBean?>()
    /** 是否是会员 */
    fun isVip(u: UserInfo?): Boolean = u?.vip?.status == "1"
    /** 会员到期时间描述 */
    fun describeVip(u: UserInfo?): String = if(u?.vip?.status == "1"){
        // Reached only when the status is "1"; a null end time leaves nothing after the colon.
        u.vip?.end.orEmpty().let { "到期时间：$it" }
    }else{
        "解锁所有会员专属模版"
    }
}

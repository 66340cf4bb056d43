package app.kvstore

import com.brareto.photosprite.providers.account.UserInfo
import com.brareto.provider.center.kv.KVObjectDelegate
import com.brareto.provider.center.kv.KVOwner

/**
 * 用户信息缓存 — kv 组由当前登录用户 ID 决定
 *
 * 未登录时使用组 "游客"。
 */
object UserInfoCache : KVOwner {
    /**
     * 动态组名：优先使用当前登录用户 ID，未登录时回退到 "游客"。
     */
    override val groupName: String
        get() = AccountCache.userLoginInfo?.user?.id ?: "游客"

    /** 用户信息，null 表示未设置 */
    var userInfo: UserInfo? by KVObjectDelegate(UserInfo::class.java)

    val hasUserInfo: Boolean get() = userInfo != null

    /**
     * Only the exact string "1" counts; a missing userInfo, vip or status gives false.
     */
    val isVip: Boolean get() {
        return userInfo?.vip?.status == "1"
    }
}

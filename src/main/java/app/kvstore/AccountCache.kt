package app.kvstore

import com.brareto.photosprite.providers.account.LoginInfoRESP
import com.brareto.provider.center.kv.KVObjectDelegate
import com.brareto.provider.center.kv.KVOwner
import com.brareto.provider.center.kv.kvBoolean
import com.brareto.provider.center.kv.kvString

/**
 * 账号相关缓存 — kv 组 PhotoSys
 */
object AccountCache : KVOwner {
    override val groupName = "PhotoSys"

    /** 登录信息，null 表示未登录 */
    var userLoginInfo: LoginInfoRESP? by KVObjectDelegate(LoginInfoRESP::class.java)
        /**
         * Only updateLoginInfo can change this, so every change also calls kvProvider.setDefaultGroup.
         */
        private set

    /** OAID，持久化 */
    var OAID by kvString()

    /** 隐私协议，持久化 */
    var protocol by kvBoolean(false)

    /** 是否首次启动 */
    var isFirstLaunch by kvBoolean(true)

    /**
     * 登录/登出时调用：保存登录信息并通知 kvProvider
     *
     * - 登录：传入该用户的 ID
     * - 登出：传入 "sysGroup"
     */
    fun updateLoginInfo(resp: LoginInfoRESP?) {
        // Assign first: UserInfoCache takes its group from this value, so it already follows the
        // new user when setDefaultGroup runs.
        userLoginInfo = resp
        if (resp == null) {
            kvProvider.setDefaultGroup("sysGroup")
        } else {
            // A user with no id passes an empty string.
            kvProvider.setDefaultGroup(resp.user?.id ?: "")
        }
    }

    /** 是否已登录 */
    fun isLoggedIn(): Boolean = userLoginInfo?.user?.accessToken.isNullOrEmpty().not()

    /** 便捷获取 accessToken */
    fun getAccessToken(): String? {
        return userLoginInfo?.user?.accessToken
    }
}

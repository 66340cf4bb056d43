/*
 * Declares the account module's contract: opening account pages with an optional Bundle, suspend
 * calls that fetch user info or run login, and logout or deletion that report completion through a
 * callback.
 */
package com.brareto.photosprite.providers.account

import android.content.Context
import android.os.Bundle
import app.provider.ModuleLifecycle

interface AccountProvider : ModuleLifecycle {
    /**
     * Adds nothing to the ModuleLifecycle default, so implementers need not override it.
     */
    override fun init(
        context: Context,
    ) {
        super.init(context)
    }

    fun toLoginPage(bundle: Bundle? = null)

    fun toVipPage(bundle: Bundle? = null)

    fun toSettingPage(bundle: Bundle? = null)

    fun toPreSubPage(bundle: Bundle? = null)

    fun toInPreSubPage(bundle: Bundle? = null)

    suspend fun refreshUserInfoByServer(): Result<UserInfo>

    suspend fun verifyPhoneNum(): Boolean

    suspend fun toLoginPageSuspend(ext: Bundle? = null): Boolean

    fun saveLoginCacheInfo()

    fun getPpUrl(): String

    fun getUserUrl(): String

    fun getFeedBack(): String

    fun logout(callback: () -> Unit = {})

    fun delAccount(callback: () -> Unit = {})
}

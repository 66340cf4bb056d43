/*
 * Receives login outcomes: a request body for third-party or email login, or a numeric failure
 * code.
 */
package com.brareto.photosprite.account

import com.brareto.photosprite.account.bean.ReqThirdLoginBody

interface LoginCallback {
    fun loginWithThirdParty(body: ReqThirdLoginBody)
    fun onLoginFailed(errorCode: Int)
    fun loginWithEmail(body: ReqThirdLoginBody)
}

/*
 * Relays WeChat SDK callbacks to in-app listeners. onCreate hands the launching intent to the SDK,
 * which calls back onResp or onReq on this same object. onResp posts payment responses under the
 * pay event key.
 */
package com.brareto.photosprite.wxapi

import android.app.Activity
import android.os.Bundle
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brareto.photosprite.wechat_entry.WxEventKey
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")
        api?.handleIntent(intent, this)
    }

    override fun onResp(baseResp: BaseResp) {
        // Responses of any other type are not posted anywhere.
        if (baseResp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            LiveEventBus.get<BaseResp>(WxEventKey.WX_PAY_EVENT).post(baseResp)
        }
        // Runs for every response type, so the screen closes after each callback.
        finish()
    }

    override fun onReq(baseReq: BaseReq) {

    }

}

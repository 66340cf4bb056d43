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

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")
        // Passes the launch intent to the SDK, which calls back onReq or onResp on this activity.
        api?.handleIntent(intent, this)
    }

    /**
     * Pay responses go to the pay event and login responses to the login event, each closing the
     * activity; mini program responses leave it open.
     */
    override fun onResp(baseResp: BaseResp) {
        if (baseResp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            LiveEventBus.get<BaseResp>(WxEventKey.WX_PAY_EVENT).post(baseResp)
            finish()
        }else if(baseResp.type == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){
            // mini program launch results are neither forwarded nor close the activity
        }else{
            // Any other response type is posted first and then the activity is finished.
            LiveEventBus.get<BaseResp>(WxEventKey.WX_LOGIN_EVENT).post(baseResp)
            finish()
        }
    }

    override fun onReq(baseReq: BaseReq) {

    }

}

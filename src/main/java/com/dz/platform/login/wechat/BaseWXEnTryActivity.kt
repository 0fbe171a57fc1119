package com.dz.platform.login.wechat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The base of the app's WeChat entry page (wxapi.WXEntryActivity): it takes the WeChat app's
 * answer and hands a sign-in answer to WechatLoginManager.
 */
open class BaseWXEnTryActivity : Activity(), IWXAPIEventHandler {
    companion object {
        /** The app's WeChat id. None is configured in this build, so WeChat sign-in is not offered by the WeChat app. */
        @JvmStatic
        fun getAppId(): String = System.getProperty("dz.wx.appid") ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent?) {
        if (!WXAPIFactory.createWXAPI(this, getAppId(), true).handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp) {
            WechatLoginManager.instance.onAuthResponse(resp.errCode == BaseResp.ErrCode.ERR_OK, resp.code, resp.errStr)
        }
        finish()
    }
}

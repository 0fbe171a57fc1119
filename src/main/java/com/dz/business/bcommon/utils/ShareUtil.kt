package com.dz.business.bcommon.utils

import com.dz.business.base.bcommon.ShareCallback
import com.dz.business.base.bcommon.ShareShowListener
import com.dz.business.base.data.bean.ShareItemBean
import com.dz.business.base.data.bean.WxShareConfigVo
import com.dz.business.base.personal.PersonalModuleService
import com.dz.business.base.utils.JsonUtil
import com.dz.business.bcommon.network.BCommonNetWork
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.network.onError
import com.dz.foundation.network.onSuccess
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 分享到微信：取配置里的第一项，发给微信后把结果上报给 1703。
 */
object ShareUtil {

    private const val MIN_INTERVAL_MS = 1000L
    private var lastShareTime = 0L

    fun share(
        shareInfo: WxShareConfigVo,
        callback: ShareCallback?,
        showListener: ShareShowListener?,
        preloadCover: Boolean?
    ) {
        // A config read from JSON (the page's, the server's) holds its items as maps.
        val first = shareInfo.shareVoList?.firstOrNull()
        val item = first as? ShareItemBean ?: JsonUtil.fromJson(JsonUtil.toJson(first), ShareItemBean::class.java)
        if (item == null) {
            callback?.onShareCancel(shareInfo, false)
            return
        }
        val now = System.currentTimeMillis()
        if (now - lastShareTime < MIN_INTERVAL_MS) {
            callback?.onShareFrequent(item)
            return
        }
        lastShareTime = now
        callback?.onShareStart(item)
        val context = AppModule.getApplication()
        val api = WXAPIFactory.createWXAPI(context, PersonalModuleService.get()?.getWxAppId(), true)
        if (!api.isWXAppInstalled) {
            callback?.onShareFailed(item, "未安装微信", null)
            report(item, false, callback)
            return
        }
        val message = WXMediaMessage(WXWebpageObject(item.url)).apply {
            title = item.title
            description = item.content
        }
        val req = SendMessageToWX.Req().apply {
            transaction = "webpage$now"
            this.message = message
            scene = SendMessageToWX.Req.WXSceneSession
        }
        report(item, api.sendReq(req), callback)
    }

    private fun report(item: ShareItemBean, success: Boolean, callback: ShareCallback?) {
        BCommonNetWork.get().reportShareResult()
            ?.putShareParams(item, success, null)
            ?.onSuccess { response ->
                val result = response.data
                if (success && result != null) callback?.onShareSuccess(item, result)
            }
            ?.onError { if (success) callback?.onShareFailed(item, it.message, null) }
            ?.doRequest()
    }
}

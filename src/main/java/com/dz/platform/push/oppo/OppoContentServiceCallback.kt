/*
 * Handles the result of the OPPO content service permission request. Success and failure are both
 * logged, and both clear the SDK's notification advance callback.
 */
package com.dz.platform.push.oppo

import com.dz.foundation.base.utils.LogUtil
import com.heytap.msp.push.HeytapPushManager
import com.heytap.msp.push.callback.IContentServiceCallback

/**
 * OPPO 内容服务权限申请回调。
 */
class OppoContentServiceCallback : IContentServiceCallback {

    override fun onFail(code: Int, message: String?) {
        LogUtil.logDebug("PUSH_OPPO", "内容服务权限申请失败 code=$code msg=$message")
        HeytapPushManager.clearNotificationAdvanceCallback()
    }

    override fun onSuccess() {
        LogUtil.logDebug("PUSH_OPPO", "内容服务权限申请成功")
        HeytapPushManager.clearNotificationAdvanceCallback()
    }
}

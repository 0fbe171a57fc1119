/*
 * Adapts OPPO push SDK result callbacks to a RegisterCallback tagged "oppo". Only registration and
 * error events reach the callback; notification status, push status, push time and unregister
 * results are only logged.
 */
package com.dz.platform.push.oppo

import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.push.pushbase.RegisterCallback
import com.heytap.msp.push.callback.ICallBackResultService

/**
 * 处理 OPPO 推送的回调事件。
 */
class OppoCallBackResultService(private val callBack: RegisterCallback?) : ICallBackResultService {


    override fun onError(code: Int, msg: String?, packageName: String?, miniPackageName: String?) {
        LogUtil.logError("PUSH_OPPO", "onError code:$code, msg:$msg")
        // The code and message are folded into the single error string passed to the callback.
        callBack?.onError("oppo", "出现异常：code:$code, msg:$msg")
    }

    override fun onGetNotificationStatus(code: Int, status: Int) {
        LogUtil.logDebug("PUSH_OPPO", "onGetNotificationStatus $code $status")
    }

    override fun onGetPushStatus(code: Int, status: Int) {
        LogUtil.logDebug("PUSH_OPPO", "onGetPushStatus $code $status")
    }


    /**
     * regId is passed on only when code is 0 and the id is present; otherwise onError is raised.
     */
    override fun onRegister(code: Int, regId: String?, packageName: String?, miniPackageName: String?) {
        if (code == 0 && !regId.isNullOrEmpty()) {
            callBack?.onReceiveRegisterId("oppo", regId)
        } else {
            // A nonzero code or a null or empty id lands here. Both values go into the log and the
            // error text, so the cause stays visible to the caller.
            LogUtil.logError("PUSH_OPPO", "onRegister code:$code, regId:$regId")
            callBack?.onError("oppo", "注册失败：code:$code, regId:$regId")
        }
    }

    override fun onSetPushTime(code: Int, result: String?) {
        LogUtil.logDebug("PUSH_OPPO", "onSetPushTime $code $result")
    }


    override fun onUnRegister(code: Int, packageName: String?, miniPackageName: String?) {
        LogUtil.logDebug("PUSH_OPPO", "onUnRegister $code")
    }

}

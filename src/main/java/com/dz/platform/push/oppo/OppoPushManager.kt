/*
 * Drives OPPO push. initialize installs the content service status callback. showOppoDialog asks
 * for notification permission and then, if the stored status calls for it, for content service
 * permission. register initializes the SDK and registers with the app key and secret read from
 * manifest meta-data. The RegisterCallback is captured when register builds
 * OppoCallBackResultService, so setCallback has to come before register for results to reach it.
 */
package com.dz.platform.push.oppo

import android.app.Activity
import android.content.Context
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.push.pushbase.OppoPush
import com.dz.platform.push.pushbase.PushUtils
import com.dz.platform.push.pushbase.RegisterCallback
import com.heytap.msp.push.HeytapPushManager
import com.heytap.msp.push.callback.INotificationPermissionCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class OppoPushManager : OppoPush {


    companion object {
        /**
         * Stays -1 until OppoContentServiceStatusCallback writes a reported status. It is Volatile
         * so that write is seen by the read in requestContentServiceIfNeeded, which runs on the
         * main dispatcher.
         */
        @Volatile
        var contentServiceStatus: Int = -1
    }

    override fun initialize(context: Context) {
        HeytapPushManager.setIContentServiceStatus(OppoContentServiceStatusCallback())
        LogUtil.logDebug("PUSH_OPPO","isContentServiceSupported=${
             HeytapPushManager.isContentServiceSupported(context)
        }")
    }

    override fun isSupported(context: Context): Boolean {
        return HeytapPushManager.isSupportPush(context)
    }

    override fun setCallback(callback: RegisterCallback) {
        this.callback = callback
    }
    //OPPO 推送注册回调
    private var callback: RegisterCallback? = null

    private fun requestContentServiceIfNeeded(activity: Activity) {
        LogUtil.logDebug("PUSH_OPPO", "requestContentServiceIfNeeded status=$contentServiceStatus")
        // Any status other than 3003, including the initial -1, skips the request.
        if (contentServiceStatus != 3003) return
        HeytapPushManager.requestContentServicePermission(
            activity,
            OppoContentServiceCallback(),
            1002
        )
    }

    /**
     * Neither callBack nor callBackFail runs when push is unsupported or there is no top activity.
     */
    fun showOppoDialog(callBack: () -> Unit, callBackFail: () -> Unit) {
        LogUtil.logDebug("PUSH_OPPO", "showOppoDialog")
        if (HeytapPushManager.isSupportPush(AppModule.application)) {
            val topActivity = LocalActivityMgr.instance.getTopActivity()
            LogUtil.logDebug("PUSH_OPPO", "满足OPPO厂商条件，系统自动弹出  topActivity = ${topActivity}")
            if (topActivity != null) {
                HeytapPushManager.requestNotificationAdvance(topActivity,
                    object : INotificationPermissionCallback {
                        override fun onSuccess() {
                            LogUtil.logDebug("PUSH_OPPO", "OPush 权限申请成功，串联内容服务申请")
                            // Switches to the main dispatcher before using the activity, and
                            // starts the content service request before callBack runs.
                            MainScope().launch(Dispatchers.Main) {
                                requestContentServiceIfNeeded(topActivity)
                                callBack.invoke()
                            }
                        }

                        override fun onFail(code: Int, msg: String?) {
                            LogUtil.logDebug("PUSH_OPPO", "不满足OPPO厂商条件，系统自动弹出  onFail code = $code msg = $msg")
                            MainScope().launch(Dispatchers.Main) {
                                callBackFail.invoke()
                            }
                        }
                    },
                    1001
                )
            }
        }
    }

    override fun register(context: Context) {
        // Each register call initializes the SDK again and registers a new
        // OppoCallBackResultService that holds the callback current at this point.
        HeytapPushManager.init(context, false)
        //注册
        HeytapPushManager.register(
            context,
            PushUtils.readMetaData(context, "com.heytap.msp.push.appKey"),
            PushUtils.readMetaData(context, "com.heytap.msp.push.appSecret"),
            OppoCallBackResultService(callback)
        )
    }
}

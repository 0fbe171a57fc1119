/*
 * Checks for Huawei Mobile Services and fetches an HMS push token for the app id read from
 * manifest meta-data. register first hands the current callback to HwMessageService, so tokens the
 * service receives later go to the same place. It then fetches a token on an I/O thread, and the
 * result reaches the callback tagged "huawei" as either a register id or an error.
 */
package com.dz.platform.push.huawei

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.ThreadUtils
import com.dz.platform.push.pushbase.HwPush
import com.dz.platform.push.pushbase.PushUtils
import com.dz.platform.push.pushbase.RegisterCallback
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.api.ConnectionResult
import com.huawei.hms.api.HuaweiApiAvailability
import com.huawei.hms.api.HuaweiMobileServicesUtil
import com.huawei.hms.common.ApiException

class HuaweiPushProvider: HwPush {
    private var callback: RegisterCallback? = null

    /**
     * 判断是否支持华为推送
     */
    override fun isSupported(context: Context): Boolean {
        val resultCode =
            HuaweiMobileServicesUtil.isHuaweiMobileServicesAvailable(context, HuaweiApiAvailability.getServicesVersionCode())
        // Only ConnectionResult.SUCCESS counts as supported; every other result code returns
        // false.
        return resultCode== ConnectionResult.SUCCESS
    }

    override fun setCallback(callback: RegisterCallback) {
        this.callback= callback
    }



    override fun register(context: Context) {
        // The callback is copied at this moment, so a later setCallback on this provider does not
        // reach HwMessageService.
        HwMessageService.setCallback(this.callback)
        requestToken(context)
    }

    /**
     * 申请华为Push Token
     */
    private fun requestToken(context: Context) {
        // The HMS token call blocks, so it runs on the ThreadUtils I/O pool instead of the
        // caller's thread.
        ThreadUtils.getIoPool().execute { getToken(context) }
    }

    /**
     * get token
     */
    private fun getToken(context: Context) {
        // Runs on the I/O pool, so the callback is invoked off the main thread. An empty token and
        // an ApiException both end in onError, while other exceptions are not caught here.
        try {
            val appId = PushUtils.readMetaData(context, "com.huawei.push.appId", "appid=")
            Log.e("PUSH_HUAWEI", "com.huawei.push.appId====：$appId")
            val token = HmsInstanceId.getInstance(context).getToken(appId, "HCM")
            Log.d("PUSH_HUAWEI", "华为推送获取token:$token")
            if (!TextUtils.isEmpty(token)) {
                callback?.onReceiveRegisterId("huawei", token)
            } else {
                callback?.onError("huawei", "获取pushId失败")
            }
        } catch (e: ApiException) {
            e.printStackTrace()
            Log.e("PUSH_HUAWEI", "华为推送获取token失败：" + e.message)
            callback?.onError("huawei", "获取pushId失败")
        }
    }
}

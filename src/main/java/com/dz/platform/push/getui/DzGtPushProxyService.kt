/*
 * Service that registerPushProxies hands to the Getui SDK as its user service. Binding and
 * starting both hand this service and the incoming intent to GTServiceManager.
 */
package com.dz.platform.push.getui

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.igexin.sdk.GTServiceManager
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

/**
 * 个推接管 Service。
 *
 * 绑定或启动时调用 GTServiceManager.onServiceCreate() 交给个推 SDK 处理。
 */
class DzGtPushProxyService : Service() {

    override fun onBind(intent: Intent?): IBinder? {
        // Returning null gives binders no interface; binding only triggers the SDK handoff.
        GTServiceManager.getInstance().onServiceCreate(this, intent)
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The start is recorded for tracking before Getui receives it.
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId)

        GTServiceManager.getInstance().onServiceCreate(this, intent)
        // 被系统杀死后不重建
        return START_NOT_STICKY
    }
}

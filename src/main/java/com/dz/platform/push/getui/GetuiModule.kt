/*
 * Library module that, on creation, registers GetuiPushManager as the GetuiPush implementation in
 * ServiceRegistry. It also installs GetuiAccountListener in LaunchListenerHolder, so an app-launch
 * event from the account path reaches Getui's service handling. getPriority returns 2.
 */
package com.dz.platform.push.getui

import android.content.Intent
import android.os.Bundle

import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.module.LibModule
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.push.pushbase.AppLaunchListener
import com.dz.platform.push.pushbase.GetuiPush
import com.dz.platform.push.pushbase.LaunchListenerHolder
import com.igexin.sdk.GTServiceManager

class GetuiModule : LibModule() {

    override fun onCreate() {
        // 注册 GetuiPush 实现
        ServiceRegistry.instance.register(GetuiPush::class.java, GetuiPushManager::class.java)

        // 设置 Account addAccount 触发时的监听器
        LaunchListenerHolder.setListener(GetuiAccountListener())
    }

    override fun getPriority(): Int = 2

    /**
     * Account addAccount 触发时，调用 GTServiceManager.onServiceCreate()。
     */
    class GetuiAccountListener : AppLaunchListener {
        override fun onAppLaunch(bundle: Bundle?) {
            // A null bundle leaves the Intent without extras; otherwise all its extras are copied.
            // The application context, not an activity, is then passed to Getui.
            val intent = Intent()
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            LogUtil.logDebug("GetuiModule", "Account addAccount 触发，调用 GTServiceManager.onServiceCreate")
            GTServiceManager.getInstance().onServiceCreate(AppModule.application, intent)
        }
    }
}

/*
 * Implements GetuiPush on top of the Getui PushManager. register first installs the proxy Activity
 * and Service, then runs preInit and initialize. clientId checks isSupported first, which reads a
 * stored KvStore flag, so an unsupported device gets an empty id without the SDK being asked. The
 * instance keeps no state beyond its log tag.
 */
package com.dz.platform.push.getui

import android.content.Context

import com.dz.foundation.base.data.kv.KvStore
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.push.pushbase.GetuiPush
import com.dz.platform.push.pushbase.RegisterCallback
import com.igexin.sdk.PushManager

class GetuiPushManager : GetuiPush {

    @JvmField
    val tag = "GetuiPushManager"

    /**
     * Getui reports no token through a callback: its id is read with getClientId.
     */
    override fun setCallback(callback: RegisterCallback) {
    }

    override fun isSupported(context: Context): Boolean {
        // The flag is read from KvStore on every call rather than cached.
        val supported = KvStore.instance.isGetuiSupported
        LogUtil.logInfo(tag, "个推是否支持:$supported")
        return supported
    }

    /**
     * Returns "" both when the flag is off and when the SDK gives null, so callers cannot tell the
     * two cases apart.
     */
    override val clientId: String get() {
        val context = AppModule.application.applicationContext
        if (!isSupported(context)) {
            return ""
        }
        val clientId = PushManager.getInstance().getClientid(context)
        LogUtil.logInfo(tag, "获取个推id:$clientId")
        return clientId ?: ""
    }

    /**
     * 通过反射注册个推接管 Activity 和 Service，失败时只记录日志。
     */
    fun registerPushProxies(context: Context) {
        try {
            // getDeclaredMethod together with isAccessible reaches the method even if it is not
            // public. Throwable is caught, so a missing method or an error inside the call is only
            // logged.
            val registerActivityMethod = PushManager::class.java.getDeclaredMethod(
                "registerPushActivity",
                Context::class.java,
                Class::class.java
            )
            registerActivityMethod.isAccessible = true
            registerActivityMethod.invoke(
                PushManager.getInstance(),
                context.applicationContext,
                DzGtPushProxyActivity::class.java
            )
        } catch (t: Throwable) {
            LogUtil.logError(tag, "registerPushActivity 失败:${t.message}")
        }

        // This is a separate try, so a failed Activity registration does not skip the Service
        // registration.
        try {
            val registerServiceMethod = PushManager::class.java.getDeclaredMethod(
                "registerUserService",
                Context::class.java,
                Class::class.java
            )
            registerServiceMethod.isAccessible = true
            registerServiceMethod.invoke(
                PushManager.getInstance(),
                context.applicationContext,
                DzGtPushProxyService::class.java
            )
        } catch (t: Throwable) {
            LogUtil.logError(tag, "registerUserService 失败:${t.message}")
        }
    }

    /**
     * The proxies are registered before preInit and initialize run. Both init results are only
     * logged and not returned to the caller.
     */
    override fun register(context: Context) {
        // 注册个推接管 Activity/Service
        registerPushProxies(context)

        // 初始化个推sdk
        val preInitResult = PushManager.getInstance().preInit(context)
        val initializeResult = PushManager.getInstance().initialize(context)
        LogUtil.logInfo(tag, "个推SDK初始化了,preInit结果:$preInitResult , initialize结果:$initializeResult")
    }
}

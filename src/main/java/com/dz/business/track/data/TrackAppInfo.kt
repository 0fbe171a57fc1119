/*
 * Gathers the device, app and user values that tracking events attach, mostly read from Build
 * fields, settings and helper utilities, and keeps two session ids. sessionId is a UUID made
 * lazily once per process and then cached. currentSessionId starts equal to it and is replaced by
 * a new UUID when the app returns to the foreground after ten minutes or more in the background.
 * That timing runs only after registerLifecycleCallbacks has added the listener.
 */
package com.dz.business.track.data

import android.app.Activity
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import com.dz.business.base.BBaseMC
import com.dz.business.base.data.AppSettings
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.base.utils.OaidUtil
import com.dz.business.track.utis.PageLeaveTracker
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.AppLifecycleMonitor
import com.dz.foundation.base.utils.BootClock
import com.dz.foundation.base.utils.DeviceInfo2
import com.dz.foundation.base.utils.LogUtil
import java.util.UUID

/**
 * app行为数据工具类
 */
object TrackAppInfo {
    /**
     * Returns the object itself, so TrackAppInfo.instance and TrackAppInfo are the same singleton.
     */
    val instance: TrackAppInfo get() = this

    // 会话超时时间（单位：秒）
    private var sessionTimeoutSeconds = 10 * 60

    // 当前会话ID，会话超时后重新生成
    private var sessionUuid: String = ""
    /**
     * Null until sessionId is first read; it is assigned only in that getter, so the value then
     * stays fixed while the process lives.
     */
    private var cachedSessionId: String? = null
    val sessionId: String
        get() {
            cachedSessionId = cachedSessionId ?: getStoredUuid()
            return cachedSessionId.toString()
        }

    /**
     * sessionUuid stays empty until resetSession first runs, so before any timeout this returns
     * sessionId; after one, it returns the newer UUID while sessionId is unchanged.
     */
    val currentSessionId: String
        get() = sessionUuid.ifEmpty { sessionId }

    // 获取设备品牌
    val brand: String
        get() {
            return Build.BRAND
        }

    // 获取平台信息
    val platform
        get() = CommInfoUtil.getPlatform()

    // 生成UUID
    fun generateUuid(): String {
        return UUID.randomUUID().toString()
    }

    // 生命周期监听器
    private val lifecycleListener = object : AppLifecycleMonitor.LifecycleCallback {
        // -1 marks that the app has not gone to the background yet, and onForeground returns early
        // while it holds.
        private var backgroundTime: Long = -1L

        override fun onActivityActive(activeActivity: Activity) {
            PageLeaveTracker.onAppSessionStart(activeActivity)
        }

        override fun onBackground(activity: Activity) {
            PageLeaveTracker.onAppBackground()
            backgroundTime = SystemClock.elapsedRealtime()
        }

        override fun onForeground(activity: Activity) {
            if (backgroundTime < 0) return
            // The timeout is 600 s, or 600,000 ms. Backgrounded at 1,000,000 ms and foregrounded
            // at 1,700,000, the gap is 700,000, so the session resets. At 1,500,000 the gap is
            // 500,000 and the session stays.
            if (SystemClock.elapsedRealtime() - backgroundTime >= sessionTimeoutSeconds * 1000) {
                resetSession()
            }
            PageLeaveTracker.onAppSessionStart(activity)
        }
    }

    // 注册生命周期监听器
    fun registerLifecycleCallbacks() {
        // Until this is called, no session reset happens and PageLeaveTracker gets no session or
        // background calls from here.
        AppLifecycleMonitor.addCallback("", lifecycleListener)
    }

    // 重置会话ID（生成新的UUID）
    private fun resetSession() {
        sessionUuid = generateUuid()
    }

    // 获取设备ID
    fun getDeviceId(): String {
        return CommInfoUtil.getDeviceId()
    }

    // 获取应用渠道
    fun getAppChannel(): String {
        return CommInfoUtil.getAppChannel()
    }

    // 获取用户标识
    fun getUserIdentifier(): String {
        return AppSettings.userName
    }

    // 获取格式化的安装时间
    fun getFormattedInstallTime(): String {
        return DeviceInfo2.formatTime(getInstallTime())
    }

    // 获取安装时间戳
    fun getInstallTime(): Long {
        return CommInfoUtil.getInstallTime()
    }

    // 获取启动类型
    fun getLaunchType(): String {
        val shortcutKey: String = BBaseMC.shortcutKey
        LogUtil.logDebug("launchUtil", "getLaunchType=" + shortcutKey + AppSettings.launchTypeSuffix);
        return BBaseMC.shortcutKey + AppSettings.launchTypeSuffix
    }

    // 获取设备型号
    fun getDeviceModel(): String {
        return Build.MODEL
    }

    // 获取应用名称
    fun getAppName(): String {
        return CommInfoUtil.getAppName()
    }

    // 获取OAID
    fun getOaid(): String {
        return OaidUtil.getOaid()
    }

    // 获取系统版本
    fun getOsVersion(): String {
        return Build.VERSION.RELEASE
    }

    // 获取上次启动时间（存储值单位为秒）
    fun getLastLaunchTime(): String? {
        val entryKey = AppSettings.lastLaunchTime
        return if (entryKey > 0) {
            // The stored value is in seconds and is scaled to milliseconds before formatting, so
            // 1200 becomes 1,200,000. Zero or below yields null.
            DeviceInfo2.formatTime(entryKey * 1000)
        } else null
    }

    // 存储的UUID实例
    private var storedUuid: String = ""

    // 获取存储的UUID（延迟初始化）
    fun getStoredUuid(): String {
        // The UUID is held only in this field, so it is made once on the first call and reused
        // afterwards.
        if (TextUtils.isEmpty(storedUuid)) {
            storedUuid = generateUuid()
        }
        return storedUuid
    }

    // 获取应用版本名称
    fun getAppVersionName(): String {
        return AppModule.getAppVersionName()
    }

    // 获取服务器时间
    fun getServerTime(): Long {
        return BootClock.currentTime()
    }

    // 获取用户令牌
    fun getUserToken(): String {
        return AppSettings.uid
    }

    // 获取账户ID
    fun getAccountId(): String {
        return AppSettings.accountId
    }

    // 判断是否为调试模式
    fun isDebug(): Boolean {
        return CommInfoUtil.isDebug()
    }
}

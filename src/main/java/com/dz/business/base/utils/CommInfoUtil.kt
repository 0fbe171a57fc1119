package com.dz.business.base.utils

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.provider.Settings
import com.dz.business.base.BBaseMR
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.ConfigInfo
import com.dz.business.base.data.bean.UserInfo
import com.dz.business.base.personal.PersonalModuleService
import com.dz.business.base.teen.TeenModeService
import com.dz.foundation.base.module.AppModule
import com.dz.platform.ad.cache.AdVoMemCache
import com.dz.platform.common.router.DialogRouteIntent
import com.dz.platform.common.router.onShow
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * The user's and the app's common state, as the pages and requests read it.
 */
object CommInfoUtil {
    val instance: CommInfoUtil get() = this

    @JvmStatic
    fun isLogin(): Boolean = AppSettings.isLogin()

    /** The connection as tracked: "WIFI", "2G".."5G", "无网络", or "移动网络" when the generation is unknown. */
    fun networkType(): String = when (val type = com.dz.foundation.base.utils.NetWorkUtil.networkType(AppModule.getApplication())) {
        0 -> "无网络"
        1 -> "WIFI"
        -1 -> "移动网络"
        else -> "${type}G"
    }

    /** The user as tracked: new (first days) or returning. */
    fun userType(): String = if (AppSettings.isNewUser()) "新用户" else "老用户"

    /** Whether a failed load is retried on the server's polling interval (an interval is configured). */
    fun needPolling(): Boolean = AppSettings.getPollingIntervalMs() > 0

    /** Whether downloads are switched on (the common config's download switch). */
    fun isDownloadEnabled(): Boolean = AppSettings.isDownloadFlagOn()

    /** Whether the welfare mall's order task is on for this user: an active order task is cached. */
    fun isMallOrderEnabled(): Boolean = AdVoMemCache.instance.orderTask?.hasActiveTask() == true

    @JvmStatic
    fun hasLogin(): Boolean = isLogin()

    @JvmStatic
    fun isVip(): Boolean = AppSettings.vipStatus == 1

    /** The user may watch VIP content (a member). */
    @JvmStatic
    fun isVipAccessible(): Boolean = isVip()

    /** Whether the personal page shows its collapsed header on scrolling: no configuration item turns it off. */
    fun isCollapseHeaderEnabled(): Boolean = true

    /** Whether covers hide their new-video tag: no switch in the tree hides it, so it shows. */
    fun isNewVideoTagHidden(): Boolean = false

    @JvmStatic
    fun isTeenMode(): Boolean = TeenModeService.service.isTeenMode

    /**
     * The time the app was first installed on this device, in milliseconds; 0 when it can't be read.
     */
    @JvmStatic
    fun getInstallTime(): Long = try {
        val app = AppModule.getApplication()
        app.packageManager.getPackageInfo(app.packageName, 0).firstInstallTime
    } catch (e: PackageManager.NameNotFoundException) {
        0L
    }

    @JvmStatic
    fun getAppName(): String {
        val app = AppModule.getApplication()
        return app.applicationInfo.loadLabel(app.packageManager).toString()
    }

    /** A time in milliseconds as "yyyy-MM-dd HH:mm:ss" in the device's time zone. */
    @JvmStatic
    fun formatTime(timeMillis: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(timeMillis))

    /** A new random id (32 hex digits). */
    @JvmStatic
    fun generateId(): String = UUID.randomUUID().toString().replace("-", "")

    /** The channel the app was built for, as sent in the request headers. */
    @JvmStatic
    fun getChannelCode(): String = AppSettings.instance.channelCode

    /** The channel of the first install and the current one; both are the build's channel here. */
    @JvmStatic
    fun getMchid(): String = getChannelCode()

    @JvmStatic
    fun getNchid(): String = getChannelCode()

    @JvmStatic
    fun getAppChannel(): String = getChannelCode()

    /** This install's device id: made once (32 hex digits) and kept in the settings. */
    @JvmStatic
    fun getDeviceId(): String {
        val stored = AppSettings.instance.deviceId
        if (stored.isNotEmpty()) return stored
        return generateId().also { AppSettings.setDeviceId(it) }
    }

    /** The device id sent until the server hands out its own (utdid). */
    @JvmStatic
    fun getUtdidTmp(): String = getDeviceId()

    @JvmStatic
    fun getSession1(): String = AppSettings.instance.sessionId

    @JvmStatic
    fun getSession2(): String = AppSettings.instance.sessionToken

    /**
     * The time the app was last installed over an earlier version, in milliseconds; null when it
     * was never updated or can't be read.
     */
    @JvmStatic
    fun getCoverInstallTime(): Long? = try {
        val app = AppModule.getApplication()
        val info = app.packageManager.getPackageInfo(app.packageName, 0)
        if (info.lastUpdateTime != info.firstInstallTime) info.lastUpdateTime else null
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    /** A new random value that signs one request. */
    @JvmStatic
    fun getNonce(): String = generateId()

    @JvmStatic
    fun getTimeZone(): String = TimeZone.getDefault().id

    @JvmStatic
    fun getOaid(): String = AppSettings.instance.oaid

    /** The device's Android id. */
    @JvmStatic
    fun getMediaAaid(): String =
        Settings.Secure.getString(AppModule.getApplication().contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    @JvmStatic
    fun getPlatform(): String = "android"

    /** Whether this is a debuggable build. */
    @JvmStatic
    fun isDebug(): Boolean =
        AppModule.getApplication().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    @JvmStatic
    fun vipStatus(): Int = AppSettings.vipStatus

    /** Stores the channel id read from the install package; an existing one stays unless overwrite. */
    @JvmStatic
    fun saveChannelId(channelId: String, overwrite: Boolean) {
        if (overwrite || AppSettings.instance.channelCode.isEmpty()) AppSettings.instance.channelCode = channelId
    }

    @JvmStatic
    fun getChannelId(): String = getChannelCode()

    /**
     * Rates this device once (0-100, from its processor count and memory) and keeps the score in
     * AppSettings.deviceScore, where the player and the splash ads read it.
     */
    @JvmStatic
    fun collectDeviceScore() {
        if (AppSettings.instance.deviceScore > 0) return
        val memory = ActivityManager.MemoryInfo()
        (AppModule.getApplication().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.getMemoryInfo(memory)
        val memoryGb = (memory.totalMem / (1024L * 1024 * 1024)).toInt()
        val cores = Runtime.getRuntime().availableProcessors()
        AppSettings.instance.deviceScore = (cores * 6 + memoryGb * 7).coerceIn(1, 100)
    }

    /** Restricted (teen) mode: no push receivers. */
    @JvmStatic
    fun isRestricted(): Boolean = isTeenMode()

    /** Pushes wait while the privacy policy is not agreed and in teen mode. */
    @JvmStatic
    fun shouldBlockPush(): Boolean = isTeenMode() || !com.dz.business.splash.data.SplashProtocolStore.isPrivacyAgreed()

    @JvmStatic
    fun isLoggedOut(): Boolean = !isLogin()

    /** The login state as the events report it (1: logged in, 0: not; PersonalME.loginStateEvent's values). */
    @JvmStatic
    fun userState(): Int = if (isLogin()) 1 else 0

    /** How the account signed in (the login mode: 1 one-key, 2 phone, 3 WeChat, 6 phone code; 0 none), as welfare reports it. */
    @JvmStatic
    fun accountType(): Int = AppSettings.instance.loginType

    /** The name of the app's notification channel. */
    @JvmStatic
    fun channelName(): String = getAppName()

    @JvmStatic
    fun getPushChannelName(): String = channelName()

    /** No ads for this user: a VIP, or teen mode. */
    @JvmStatic
    fun isAdDisabled(): Boolean = isVip() || isTeenMode()

    /** Whether the cold splash shows no ad (the same rule as isAdDisabled). */
    @JvmStatic
    fun isInited(): Boolean = isAdDisabled()

    /** Whether the hot splash is skipped (the same rule as isAdDisabled). */
    @JvmStatic
    fun isSkipSplash(): Boolean = isAdDisabled()

    /** A tablet: the smallest screen side is 600 dp or more. */
    @JvmStatic
    fun isPad(): Boolean? =
        AppModule.getApplication().resources.configuration.smallestScreenWidthDp.takeIf { it > 0 }?.let { it >= 600 }

    /** A foldable: the device has a hinge angle sensor. */
    @JvmStatic
    fun isFold(): Boolean? =
        AppModule.getApplication().packageManager.hasSystemFeature("android.hardware.sensor.hinge_angle")

    /** Apps can't read the IMEI on current Android: always empty. */
    @JvmStatic
    fun getImei(): String = ""

    @JvmStatic
    fun isAppInstalled(packageName: String?): Boolean {
        if (packageName.isNullOrEmpty()) return false
        return try {
            AppModule.getApplication().packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /** The common info attached to crash reports. */
    @JvmStatic
    fun getCommInfo(): Map<String, String> = mapOf(
        "deviceId" to getDeviceId(),
        "channelCode" to getChannelCode(),
        "platform" to getPlatform(),
        "timeZone" to getTimeZone()
    )

    /**
     * The invite-success notice after the start. With [show] and an image, the image dialog
     * (BBaseMR.commonImageDialog) holding [img] and [text] goes to [onIntent], and [onShow] runs when
     * it is on screen; otherwise no dialog is made: [onShown] runs and [onIntent] gets null, so the
     * caller shows [text] its own way.
     */
    @JvmStatic
    fun checkOrNotifyInviteSuccess(
        img: String,
        text: String,
        show: Boolean,
        onShow: () -> Unit,
        onIntent: (DialogRouteIntent?) -> Unit,
        onShown: () -> Unit
    ) {
        if (!show || img.isEmpty()) {
            onShown()
            onIntent(null)
            return
        }
        val intent = BBaseMR.get().commonImageDialog().apply {
            imageUrl = img
            content = text
        }.onShow { onShow() }
        onIntent(intent)
    }

    /** The config that came last with the user's info. */
    var configInfo: ConfigInfo? = null
        private set

    @JvmStatic
    fun updateConfigInfo(info: ConfigInfo?) {
        configInfo = info
    }

    /** Keeps what the app reads of the user: the membership (isVip reads it back), name and avatar (UserInfoKV). */
    @JvmStatic
    fun saveUserInfo(userInfo: UserInfo) {
        AppSettings.setVipStatus(userInfo.vipStatus)
        com.dz.business.base.data.UserInfoKV.save(userInfo)
    }

    /** A user info from the server: handed to the personal module, which saves it and tells the pages. */
    @JvmStatic
    fun updateUserInfo(userInfo: UserInfo?) {
        userInfo?.let { PersonalModuleService.get()?.saveUserInfo(it) }
    }
}

package com.dz.business.base.utils

import android.content.pm.PackageManager
import com.dz.business.base.data.AppSettings
import com.dz.business.base.teen.TeenModeService
import com.dz.foundation.base.module.AppModule
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * The user's and the app's common state, as the pages and requests read it.
 */
object CommInfoUtil {
    val instance: CommInfoUtil get() = this

    @JvmStatic
    fun isLogin(): Boolean = AppSettings.isLogin()

    @JvmStatic
    fun hasLogin(): Boolean = isLogin()

    @JvmStatic
    fun isVip(): Boolean = AppSettings.vipStatus == 1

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
}

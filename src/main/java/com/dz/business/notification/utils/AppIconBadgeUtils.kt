package com.dz.business.notification.utils

import android.content.Context
import android.content.Intent
import android.os.Build
import com.dz.foundation.base.utils.LogUtil

/**
 * 桌面图标角标：通过启动器的角标广播设置未读数，0 表示清除。
 */
object AppIconBadgeUtils {

    private const val TAG = "AppIconBadgeUtils"

    fun isXiaomi(): Boolean = "xiaomi".equals(Build.MANUFACTURER, ignoreCase = true)

    /**
     * count 为角标数字，launcherClassName 为启动页类名（为空时取应用的启动 Activity）。
     */
    fun updateBadge(context: Context, count: Int, launcherClassName: String?) {
        val className = launcherClassName?.takeIf { it.isNotEmpty() }
            ?: context.packageManager.getLaunchIntentForPackage(context.packageName)?.component?.className
            ?: return
        val badge = count.coerceAtLeast(0)
        try {
            val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
                .putExtra("badge_count", badge)
                .putExtra("badge_count_package_name", context.packageName)
                .putExtra("badge_count_class_name", className)
            context.sendBroadcast(intent)
            LogUtil.logDebug(TAG, "updateBadge count=$badge class=$className")
        } catch (e: Exception) {
            LogUtil.logError(TAG, "updateBadge failed: ${e.message}")
        }
    }
}

package com.dz.platform.push.pushbase

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build

object PushUtils {

    /**
     * 跳转 DeepLink（通用）
     */
    fun launchDeepLink(context: Context) {
        val deepLink = "dz://${context.packageName}?"
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(deepLink)
            // NEW_TASK lets this start an activity from a non-Activity context such as a service.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }

    /**
     * 通用读取 meta-data 的工具方法
     */
    fun readMetaData(context: Context, key: String, split: String? = null): String {
        var value = ""
        // Any failure, such as absent meta-data or a value lacking the separator, is caught and
        // leaves the result empty.
        try {
            val appInfo: ApplicationInfo = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            val raw = appInfo.metaData.getString(key)
            value = if (split.isNullOrEmpty()) {
                raw ?: ""
            } else {
                // Only the second piece is kept: raw "id:123" with split ":" yields "123".
                if (raw.isNullOrEmpty()) "" else raw.split(split)[1]
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return value
    }

    /**
     * 是否是小米手机
     */
    val isXiaomi: Boolean
        get() = "xiaomi".equals(Build.MANUFACTURER, ignoreCase = true)

    /**
     * 是否是 vivo 手机
     */
    val isVivo: Boolean
        get() = "vivo".equals(Build.MANUFACTURER, ignoreCase = true)
}

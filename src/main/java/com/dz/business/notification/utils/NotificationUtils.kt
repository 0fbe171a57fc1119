package com.dz.business.notification.utils

import android.os.Build

/**
 * 自定义通知布局的机型适配。
 */
object NotificationUtils {

    /**
     * Android 12 起系统给自定义通知视图加了边距，布局自身的边距要去掉。
     */
    fun needsPadding(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    /**
     * 小米系统的展开通知自带应用名一栏，布局顶部一栏会重复。
     */
    fun hidesTopLayout(): Boolean = "xiaomi".equals(Build.MANUFACTURER, ignoreCase = true)
}

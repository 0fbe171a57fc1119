package com.dz.business.widget.utils

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * 小组件点击：以 deep link 打开应用内页面。
 */
object WidgetIntentUtil {

    fun createPendingIntent(context: Context, url: String): PendingIntent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            .setPackage(context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // 每个链接一个 requestCode，不同格子的点击互不覆盖
        return PendingIntent.getActivity(
            context, url.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    fun buildPendingIntent(context: Context, url: String): PendingIntent = createPendingIntent(context, url)
}

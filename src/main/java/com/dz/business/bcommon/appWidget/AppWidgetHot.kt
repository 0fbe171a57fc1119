/*
 * Provider for the hot-shows widget. On every update, each widget id gets a fresh RemoteViews
 * whose root opens the main screen on the theatre tab through a deep link. A pin-success broadcast
 * posts true on the AppEvents loading channel and reports "hot" on WidgetEventHub.
 */
package com.dz.business.bcommon.appWidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.blankj.utilcode.util.GsonUtils
import com.dz.business.base.BBaseMC
import com.dz.business.base.widget.WidgetEventHub
import com.dz.business.widget.R
import com.dz.business.widget.utils.WidgetIntentUtil
import unnamed.AppEvents
import java.net.URLEncoder

/**
 * 热播剧
 */
class AppWidgetHot : AppWidgetProvider() {
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        if (intent?.action == "hema.appwidget.action.PIN_APP_WIDGET_SUCCESS") {
            AppEvents.get().observeLoading().post(true)
            // 桌面上的小组件添加成功，认为当前的小组件就是选择“热播剧”
            WidgetEventHub.get().pinSuccessEvent().post("hot")
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            val remoteView = RemoteViews(
                context.packageName, R.layout.bcommon_widget_hot_layout
            )
            // bookId and buttonId are sent empty. The map is turned into JSON and then URL-encoded
            // as UTF-8, so the whole object travels as one param value.
            val params = hashMapOf(
                "bookId" to "",
                "selectedTab" to "theatre",
                "buttonId" to "",
                "pluginsId" to "Popular"
            )
            val pending = WidgetIntentUtil.createPendingIntent(
                context,
                "${BBaseMC.deepLinkScheme}://app.client?action=main&param=${
                    URLEncoder.encode(
                        GsonUtils.toJson(params),
                        "utf-8"
                    )
                }&launchFrom=widget"
            )
            remoteView.setOnClickPendingIntent(R.id.bcommon_widget_hot_root, pending)

            // The link does not depend on stored data, so each id gets its final view at once,
            // with no async loading.
            appWidgetManager.updateAppWidget(appWidgetId, remoteView)
        }
    }
}

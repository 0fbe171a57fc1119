/*
 * Receives system broadcasts for the video widget. Deletions are passed to WidgetUtil on the IO
 * dispatcher, and a pin-success broadcast with the custom action posts "video" on the event hub.
 * System update requests go to updateVideoUI with updateBySystem set.
 */
package com.dz.business.bcommon.appWidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import com.dz.business.base.widget.WidgetEventHub
import com.dz.foundation.base.utils.LogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoWidgetProvider : AppWidgetProvider() {
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        CoroutineScope(Dispatchers.IO).launch {
            // The call runs off the main thread, and the ids array may be null.
            WidgetUtil.onVideoWidgetsDeleted(appWidgetIds)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // super.onReceive routes the standard widget broadcasts to onUpdate and onDeleted, so the
        // custom action check is an extra step on top of those.
        super.onReceive(context, intent)
        if (intent?.action == "hema.appwidget.action.PIN_APP_WIDGET_SUCCESS") {
            LogUtil.logDebug("widget_video", "video widget 添加成功")
            WidgetEventHub.get().pinSuccessEvent().post("video")
        }
    }

    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        LogUtil.logDebug("widget_video", "VideoWidgetProvider onUpdate")
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // A null manager or a null id array skips the refresh.
        if (appWidgetManager == null || appWidgetIds == null) return
        updateVideoUI(appWidgetManager, appWidgetIds, updateBySystem = true)
    }
}

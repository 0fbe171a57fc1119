/*
 * Provider for the history widget: each update passes its ids to refreshHistoryWidget, and a
 * pin-success broadcast is reported on WidgetEventHub as "history".
 */
package com.dz.business.bcommon.appWidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import com.dz.business.base.widget.WidgetEventHub

/**
 * 历史
 */
class AppWidgetHistory : AppWidgetProvider() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // super.onReceive runs first so AppWidgetProvider still dispatches onUpdate and the other
        // standard callbacks.
        super.onReceive(context, intent)
        if (intent?.action == "hema.appwidget.action.PIN_APP_WIDGET_SUCCESS") {
            WidgetEventHub.get().pinSuccessEvent().post("history")
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        refreshHistoryWidget(appWidgetManager, appWidgetIds)
    }
}

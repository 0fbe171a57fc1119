/*
 * Receives broadcasts for the welfare widget. A pin-success broadcast with the custom action posts
 * "WelfareCenter" on the event hub. System update requests with a non-null manager and ids go to
 * updateWelfareWidgets, marked as triggered by the system.
 */
package com.dz.business.bcommon.appWidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import com.dz.business.base.widget.WidgetEventHub
import com.dz.foundation.base.utils.LogUtil

class WelfareWidgetProvider : AppWidgetProvider() {
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        if (intent?.action == "hema.appwidget.action.PIN_APP_WIDGET_SUCCESS") {
            WidgetEventHub.get().pinSuccessEvent().post("WelfareCenter")
        }
    }

    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        LogUtil.logDebug("widget_welfare", "WelfareWidgetProvider onUpdate")
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // A null manager or a null id array ends the update without refreshing anything.
        if (appWidgetManager == null || appWidgetIds == null) return
        updateWelfareWidgets(appWidgetManager, appWidgetIds, updateBySystem = true)
    }
}

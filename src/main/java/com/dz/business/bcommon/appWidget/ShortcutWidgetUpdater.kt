/*
 * Builds the shortcut widget's layout, attaches four click deep links to it and pushes the result
 * to a single widget instance. Each link takes a small parameter map, serializes it to JSON with
 * GsonUtils, URL-encodes it as UTF-8 and formats it into a "<scheme>://app.client?action=…" URL.
 * WidgetIntentUtil then wraps that URL in the PendingIntent for one text view. The three locals
 * are reused for each button, and updateAppWidget runs only after all four handlers are set.
 */
@file:JvmName("ShortcutWidgetUpdater")

package com.dz.business.bcommon.appWidget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import com.blankj.utilcode.util.GsonUtils
import com.dz.business.base.BBaseMC
import com.dz.business.widget.R
import com.dz.business.widget.utils.WidgetIntentUtil
import java.net.URLEncoder

fun updateShortcutWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
    val views = RemoteViews(
        context.packageName,
        R.layout.bcommon_widget_shortcut_layout
    )
    // The map is sent as JSON inside the single param query value, so it must be URL-encoded;
    // otherwise its quotes, braces and colons would break the query string.
    var extraParam = hashMapOf(
        "bookId" to "",
        "buttonId" to "Currency_Chasing",
        "pluginsId" to "Currency"
    )
    // For example, this yields "<scheme>://app.client?action=personal_collection&param=<encoded
    // JSON>&launchFrom=widget".
    var url = String.format(
        "%s://app.client?action=%s&param=%s&launchFrom=%s",
        BBaseMC.deepLinkScheme,
        "personal_collection",
        URLEncoder.encode(GsonUtils.toJson(extraParam), "utf-8"),
        "widget"
    )
    var intent = WidgetIntentUtil.buildPendingIntent(context, url)
    views.setOnClickPendingIntent(R.id.bcommon_widget_shortcut_text_watching, intent)

    extraParam = hashMapOf(
        "bookId" to "",
        "buttonId" to "Currency_search",
        "pluginsId" to "Currency"
    )
    url = String.format(
        "%s://app.client?action=%s&param=%s&launchFrom=%s",
        BBaseMC.deepLinkScheme,
        "search",
        URLEncoder.encode(GsonUtils.toJson(extraParam), "utf-8"),
        "widget"
    )
    intent = WidgetIntentUtil.buildPendingIntent(context, url)
    views.setOnClickPendingIntent(R.id.bcommon_widget_shortcut_text_searching, intent)

    // This map adds selectedTab and homeTabPage, and it goes with action "main", not a dedicated
    // action.
    extraParam = hashMapOf(
        "bookId" to "",
        "buttonId" to "Currency_Drama",
        "pluginsId" to "Currency",
        "selectedTab" to "home",
        "homeTabPage" to "dramaList"
    )
        url = String.format(
        "%s://app.client?action=%s&param=%s&launchFrom=%s",
        BBaseMC.deepLinkScheme,
        "main",
        URLEncoder.encode(GsonUtils.toJson(extraParam), "utf-8"),
        "widget"
    )
    intent = WidgetIntentUtil.buildPendingIntent(context, url)
    views.setOnClickPendingIntent(R.id.bcommon_widget_shortcut_text_series, intent)

    extraParam = hashMapOf(
        "bookId" to "",
        "buttonId" to "Currency_History",
        "pluginsId" to "Currency"
    )
    // This template also carries routerType=2. The action contains a slash and is inserted without
    // encoding; only param is encoded.
    url = String.format(
        "%s://app.client?action=%s&routerType=2&param=%s&launchFrom=%s",
        BBaseMC.deepLinkScheme,
        "flutter/HistoryHomePage",
        URLEncoder.encode(GsonUtils.toJson(extraParam), "utf-8"),
        "widget"
    )
    intent = WidgetIntentUtil.buildPendingIntent(context, url)
    views.setOnClickPendingIntent(R.id.bcommon_widget_shortcut_text_history, intent)

    // The widget is sent the views with all four click intents already attached, and this replaces
    // whatever that widget showed before.
    appWidgetManager.updateAppWidget(appWidgetId, views)
}

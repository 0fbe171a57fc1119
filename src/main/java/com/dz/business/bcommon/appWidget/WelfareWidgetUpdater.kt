/*
 * Refreshes welfare widgets, choosing the cover and the click link by whether MainService reports
 * KOC as enabled. updateWelfareWidgets runs updateWelfareWidget once per id. Each call reads the
 * flag, sets the cover drawable, and builds the link with buildWelfareUrl. It then pushes the
 * views to that widget.
 */
@file:JvmName("WelfareWidgetUpdater")

package com.dz.business.bcommon.appWidget

import android.appwidget.AppWidgetManager
import android.widget.RemoteViews
import com.blankj.utilcode.util.GsonUtils
import com.dz.business.base.main.MainService
import com.dz.business.widget.R
import com.dz.business.widget.utils.WidgetIntentUtil
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.module.AppModuleHelper
import com.dz.foundation.base.utils.LogUtil
import java.net.URLEncoder

/**
 * These are sent as buttonId; buildWelfareUrl picks the first when koc is true and the second
 * otherwise.
 */
private const val WIDGET_PARAM_BUTTON_ID_COIN = "WelfareCenterS"
private const val WIDGET_PARAM_BUTTON_ID_UNSELECTED_COIN = "NoWelfareCenter"

/**
 * 刷新单个福利组件，封面和跳转链接取决于是否包含福利tab
 */
fun updateWelfareWidget(manager: AppWidgetManager, appWidgetId: Int) {
    // If no MainService is available, koc is false, so the widget gets the app preview cover and
    // the non-welfare link.
    val koc = MainService.getService()?.isKocEnabled() ?: false
    LogUtil.logDebug("widget_welfare", "更新剧信息福利组件信息. 包含福利tab:$koc")
    // The app id is used here as the RemoteViews package and also as the deep-link host in
    // buildWelfareUrl.
    val views = RemoteViews(AppModuleHelper.getAppId(), R.layout.widget_welfare_layout)
    views.setImageViewResource(
        R.id.iv_cover,
        if (koc) R.drawable.widget_preview_welfare else R.drawable.widget_preview_app
    )
    val welfareUrl = buildWelfareUrl(koc)
    views.setOnClickPendingIntent(
        R.id.iv_cover, WidgetIntentUtil.buildPendingIntent(
            AppModule.getApplication(),
            welfareUrl
        )
    )
    manager.updateAppWidget(appWidgetId, views)
}

fun updateWelfareWidgets(
    appWidgetManager: AppWidgetManager,
    appWidgetIds: IntArray,
    updateBySystem: Boolean = false
) {
    // An empty id array updates nothing.
    appWidgetIds.forEach { appWidgetId ->
        updateWelfareWidget(appWidgetManager, appWidgetId)
    }
}


fun buildWelfareUrl(koc: Boolean): String {
    val scheme = "dz://${AppModuleHelper.getAppId()}"
    val action = "?action=main"
    val extras = hashMapOf<String, Any>("pluginsId" to "WelfareCenter")
    val params = if (koc) hashMapOf("selectedTab" to "welfare",
        "source" to "小组件",
        "buttonId" to WIDGET_PARAM_BUTTON_ID_COIN) else hashMapOf("buttonId" to WIDGET_PARAM_BUTTON_ID_UNSELECTED_COIN)
    // Neither branch contains pluginsId, so the base value always survives the merge.
    extras.putAll(params)
    val json = GsonUtils.toJson(extras)
    return "$scheme$action&param=${URLEncoder.encode(json, "utf-8")}&launchFrom=widget"
}

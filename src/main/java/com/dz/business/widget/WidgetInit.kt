package com.dz.business.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import com.dz.business.bcommon.appWidget.AppWidgetIncome
import com.dz.business.bcommon.appWidget.refreshIncomeWidget
import com.dz.business.widget.data.WidgetDataBean
import com.dz.business.widget.task.scheduleDailyRefresh

/**
 * 小组件模块的启动：TheRouter 流程任务 "initWidget"（同意协议后运行）。
 * 桌面上已有福利小组件时刷新一次，并确保每日刷新任务在排。
 */
fun initWidget(context: Context) {
    val ids = AppWidgetManager.getInstance(context)
        .getAppWidgetIds(ComponentName(context, AppWidgetIncome::class.java))
    if (ids.isEmpty()) return
    scheduleDailyRefresh(context)
    refreshIncomeWidget(WidgetDataBean("1"))
}

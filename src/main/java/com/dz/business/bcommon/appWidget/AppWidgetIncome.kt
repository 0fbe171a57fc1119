/*
 * Provider for the income widget. Adding the first instance schedules a daily refresh, and
 * removing the last cancels the WorkManager jobs under that refresh tag. Each update calls
 * refreshIncomeWidget, and a pin-success broadcast is reported as "Welfare".
 */
package com.dz.business.bcommon.appWidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import androidx.work.WorkManager
import com.dz.business.widget.data.WidgetDataBean
import com.dz.business.widget.task.scheduleDailyRefresh
import com.dz.business.base.widget.WidgetEventHub
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LogUtil

class AppWidgetIncome : AppWidgetProvider() {

    /**
     * 当组件删除时
     */
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        // Deleting an instance only logs. The scheduled work stays until onDisabled, which Android
        // calls when the last instance is removed.
        super.onDeleted(context, appWidgetIds)
        LogUtil.logDebug("AppWidgetIncome", "AppWidgetIncome删除")
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        // The tag must match the one the daily refresh work is scheduled under.
        // 删除当前的刷新任务
        WorkManager.getInstance(AppModule.application).cancelAllWorkByTag(
            "WELFARE_WIDGET_DAILY_REFRESH_TASK"
        )
    }

    /**
     * 当组件首次添加时
     */
    override fun onEnabled(context: Context?) {
        LogUtil.logDebug("AppWidgetIncome", "AppWidgetIncome组件添加")
        try {
            // A scheduling failure is only printed, so adding the widget still completes.
            scheduleDailyRefresh(AppModule.application)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        if (intent?.action == "hema.appwidget.action.PIN_APP_WIDGET_SUCCESS") {
            // 桌面上的小组件添加成功
            WidgetEventHub.get().pinSuccessEvent().post("Welfare")
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        LogUtil.logDebug("AppWidgetIncome", "AppWidgetIncome更新")
        // refreshIncomeWidget receives only a WidgetDataBean built from "1"; the id list passed to
        // onUpdate is not forwarded.
        refreshIncomeWidget(WidgetDataBean("1"))
    }
}

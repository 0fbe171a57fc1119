package com.dz.business.bcommon.appWidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import com.dz.business.widget.data.WidgetDataBean
import com.dz.business.widget.db.WidgetDatabase
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LogUtil

object WidgetUtil {
    /**
     * 删除桌面上的剧集小组件时，去掉它们的状态记录。
     */
    fun onVideoWidgetsDeleted(appWidgetIds: IntArray?) {
        if (appWidgetIds == null || appWidgetIds.isEmpty()) return
        WidgetDatabase.instance().widgetStateDao().deleteByWidgetIds(appWidgetIds)
        LogUtil.logDebug("widget_video", "删除小组件记录:${appWidgetIds.joinToString()}")
    }
}

/**
 * 刷新桌面上所有福利（收益）小组件。
 */
fun refreshIncomeWidget(bean: WidgetDataBean) {
    val context = AppModule.getApplication()
    val manager = AppWidgetManager.getInstance(context)
    val ids = manager.getAppWidgetIds(ComponentName(context, AppWidgetIncome::class.java))
    LogUtil.logDebug("AppWidgetIncome", "refreshIncomeWidget source=${bean.source} ids=${ids.joinToString()}")
    updateWelfareWidgets(manager, ids)
}

package com.dz.business.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import com.dz.business.base.data.bean.BaseBookInfo
import com.dz.business.base.load.DBHelper
import com.dz.business.base.widget.WidgetService
import com.dz.business.base.widget.WidgetStateVo
import com.dz.business.bcommon.appWidget.AppWidgetHistory
import com.dz.business.bcommon.appWidget.AppWidgetHot
import com.dz.business.bcommon.appWidget.AppWidgetIncome
import com.dz.business.bcommon.appWidget.VideoWidgetProvider
import com.dz.business.bcommon.appWidget.WelfareWidgetProvider
import com.dz.business.bcommon.appWidget.updateVideoUI
import com.dz.business.widget.db.WidgetDatabase
import com.dz.business.widget.db.entity.WidgetState
import com.dz.foundation.base.module.AppModule

/**
 * The home-screen widgets: refreshes them, asks the launcher to pin one, and keeps the dramas the
 * video widgets show (WidgetDatabase, one row per widget).
 */
class WidgetServiceImpl : WidgetService {

    private val context get() = AppModule.getApplication()

    private val manager: AppWidgetManager get() = AppWidgetManager.getInstance(context)

    /** The app's widget providers under the names their pin-success events post. */
    private val providers: Map<String, Class<*>> = linkedMapOf(
        "hot" to AppWidgetHot::class.java,
        "history" to AppWidgetHistory::class.java,
        "income" to AppWidgetIncome::class.java,
        "welfare" to WelfareWidgetProvider::class.java,
        "video" to VideoWidgetProvider::class.java
    )

    private fun idsOf(provider: Class<*>): IntArray = manager.getAppWidgetIds(ComponentName(context, provider))

    private fun allIds(): List<Int> = providers.values.flatMap { idsOf(it).toList() }

    override fun initWidgets() {
        initWidget(context)
        refreshAllWidgets()
    }

    override suspend fun queryWidgetTotal(): Int = getWidgetCount()

    override suspend fun loadWidgetStates(): List<WidgetStateVo> =
        WidgetDatabase.instance().widgetStateDao().queryByType(VIDEO).map {
            WidgetStateVo().apply {
                widgetId = it.widgetId
                bookId = it.bookId
                bookName = it.bookName
            }
        }

    override fun isWidgetSupported(): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_APP_WIDGETS)

    override fun isPinSupported(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.isRequestPinAppWidgetSupported

    /** Asks the launcher to pin the widget of this name ("hot", "history", "income", "welfare", "video"); the hot one by default. */
    override fun setWidgetTheme(theme: String?) {
        requestPin(providers[theme] ?: AppWidgetHot::class.java)
    }

    /** Puts the drama on the first video widget (its name and cover from the watch history) and refreshes it. */
    override suspend fun addWidgetBook(bookId: String) {
        val history = DBHelper.queryHistory(bookId)
        saveVideoBook(bookId, history?.book_name, history?.coverurl)
    }

    override suspend fun saveBookToHistory(book: BaseBookInfo): Boolean {
        val bookId = book.bookId ?: return false
        saveVideoBook(bookId, book.bookName, DBHelper.queryHistory(bookId)?.coverurl)
        return true
    }

    override fun hasWidgetForBook(bookId: String): Boolean =
        WidgetDatabase.instance().widgetStateDao().queryByType(VIDEO).any { it.bookId == bookId && it.widgetId != 0 }

    override fun refreshAllWidgets() {
        providers.values.forEach { provider ->
            val ids = idsOf(provider)
            if (ids.isNotEmpty()) {
                context.sendBroadcast(
                    Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                        .setComponent(ComponentName(context, provider))
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
                )
            }
        }
    }

    override fun clearWidgetData() {
        WidgetDatabase.instance().writableDatabase.delete("widget_state", null, null)
    }

    override fun getWidgetCount(): Int = allIds().size

    override fun resolveWidgetId(id: Int?): Int? = id?.takeIf { it in allIds() }

    override fun isWidgetEnabled(id: Int?): Boolean = resolveWidgetId(id) != null

    override fun notifyWidgetChanged() = refreshAllWidgets()

    override fun isWidgetPinned(id: Int?): Boolean = isWidgetEnabled(id)

    override fun requestPinWidget() = requestPin(AppWidgetHot::class.java)

    private fun saveVideoBook(bookId: String, bookName: String?, coverUrl: String?) {
        val dao = WidgetDatabase.instance().widgetStateDao()
        val row = dao.queryByType(VIDEO).firstOrNull() ?: WidgetState().apply { localType = VIDEO }
        row.bookId = bookId
        row.bookName = bookName
        row.coverUrl = coverUrl
        row.lastUpdateTime = System.currentTimeMillis()
        dao.save(row)
        val ids = idsOf(VideoWidgetProvider::class.java)
        if (ids.isNotEmpty()) updateVideoUI(manager, ids)
    }

    /** The launcher answers a pinned widget with the pin-success broadcast to its provider. */
    private fun requestPin(provider: Class<*>) {
        if (!isPinSupported()) return
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0)
        val success = PendingIntent.getBroadcast(
            context, provider.name.hashCode(),
            Intent(PIN_SUCCESS).setComponent(ComponentName(context, provider)), flags
        )
        manager.requestPinAppWidget(ComponentName(context, provider), null, success)
    }

    private companion object {
        const val VIDEO = "video"
        const val PIN_SUCCESS = "hema.appwidget.action.PIN_APP_WIDGET_SUCCESS"
    }
}

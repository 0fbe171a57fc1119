package com.dz.business.widget

import android.graphics.Bitmap
import android.os.Looper
import android.widget.TextView
import com.dz.business.base.load.DBHelper
import com.dz.business.base.widget.WidgetService
import com.dz.business.bcommon.appWidget.VideoWidgetProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** The widget service (bound by BCommonModule at the App's start) puts a watched drama on the home-screen video widget. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WidgetServiceJobTest {

    @Test
    fun aWatchedDramaGoesOnTheVideoWidget() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val service = WidgetService.get()!!
        service.clearWidgetData()
        val widgets = shadowOf(android.appwidget.AppWidgetManager.getInstance(app))
        val widgetId = widgets.createWidget(VideoWidgetProvider::class.java, R.layout.widget_video_layout)
        fun shownName() = widgets.getViewFor(widgetId).findViewById<TextView>(R.id.tv_name).text.toString()
        val cover = File(app.cacheDir, "w1.png") // the widget shows the drama once its cover has loaded
        cover.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        waitFor { service.loadWidgetStates().isNotEmpty() } // the new widget stored the row it shows
        DBHelper.insertOrUpdateHistory(
            "w1", "Widget drama", cover.path, "author", null, "c1", 1, false, 0, "sc", "home", "推荐",
            null, 10, null, false, 1, "", -1, null, null
        )
        assertEquals(1, service.getWidgetCount())
        assertFalse(service.hasWidgetForBook("w1"))

        service.addWidgetBook("w1")

        waitFor { shownName() == "Widget drama" }
        assertEquals("Widget drama", shownName())
        assertTrue(service.hasWidgetForBook("w1"))
        val row = service.loadWidgetStates().single()
        assertEquals(widgetId, row.widgetId)
        assertEquals("Widget drama", row.bookName)
    }

    private suspend fun waitFor(done: suspend () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}

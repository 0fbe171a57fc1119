package com.dz.business.widget

import android.os.Looper
import com.dz.business.base.load.DBHelper
import com.dz.business.base.widget.WidgetService
import com.dz.business.bcommon.BCommonModule
import com.dz.business.bcommon.appWidget.VideoWidgetProvider
import com.dz.foundation.base.module.AppModule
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

/** The widget service (bound by BCommonModule) puts a watched drama on the home-screen video widget. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class WidgetServiceJobTest {

    @Test
    fun aWatchedDramaGoesOnTheVideoWidget() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        AppModule.attachBaseContext(app)
        BCommonModule().onCreate()
        val service = WidgetService.get()!!
        service.clearWidgetData()
        val widgetId = shadowOf(android.appwidget.AppWidgetManager.getInstance(app))
            .createWidget(VideoWidgetProvider::class.java, R.layout.widget_video_layout)
        waitFor { service.loadWidgetStates().isNotEmpty() } // the new widget stored the row it shows
        DBHelper.insertOrUpdateHistory(
            "w1", "Widget drama", "cover.png", "author", null, "c1", 1, false, 0, "sc", "home", "推荐",
            null, 10, null, false, 1, "", -1, null, null
        )
        assertEquals(1, service.getWidgetCount())
        assertFalse(service.hasWidgetForBook("w1"))

        service.addWidgetBook("w1")

        waitFor { service.hasWidgetForBook("w1") }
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

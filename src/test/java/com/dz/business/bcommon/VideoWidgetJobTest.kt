package com.dz.business.bcommon

import android.appwidget.AppWidgetManager
import com.dz.business.bcommon.appWidget.updateVideoUI
import com.dz.business.widget.db.WidgetDatabase
import com.dz.business.widget.db.entity.WidgetState
import com.dz.foundation.base.module.AppModule
import com.dz.testutil.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The home-screen video widget shows a stored drama and remembers which widget shows it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // com.dz.hmjc.App enters the build with the start
class VideoWidgetJobTest {

    @Test
    fun videoWidgetRemembersTheDramaItShows() {
        val app = RuntimeEnvironment.getApplication()
        AppModule.attachBaseContext(app)
        val dao = WidgetDatabase.instance().widgetStateDao()
        WidgetDatabase.instance().writableDatabase.delete("widget_state", null, null) // opened once a JVM: earlier tests' rows
        dao.save(WidgetState().apply {
            localType = "video"
            bookId = "b1"
            bookName = "First drama"
            coverUrl = "cover.png"
        })

        updateVideoUI(AppWidgetManager.getInstance(app), intArrayOf(7))

        idleUntil { dao.queryByType("video").single().widgetId == 7 }
        val row = dao.queryByType("video").single()
        assertEquals(7, row.widgetId)
        assertEquals("b1", row.bookId)
    }
}

package com.dz.business.bcommon

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.net.Uri
import com.dz.business.bcommon.appWidget.AppWidgetIncome
import com.dz.business.widget.R
import com.dz.foundation.base.module.AppModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home-screen welfare widget shows its cover, and a tap opens the app's main page by deep link. */
@RunWith(RobolectricTestRunner::class)
class WelfareWidgetJobTest {

    @Test
    fun welfareWidgetOpensTheMainPageByDeepLink() {
        val app = RuntimeEnvironment.getApplication()
        AppModule.attachBaseContext(app)
        val widgets = shadowOf(AppWidgetManager.getInstance(app))

        // Adding the widget runs the provider's onUpdate, which draws every welfare widget on the desk.
        val id = widgets.createWidget(AppWidgetIncome::class.java, R.layout.widget_welfare_layout)

        widgets.getViewFor(id).findViewById<android.view.View>(R.id.iv_cover).performClick()
        val opened: Intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        val link = opened.data!!
        assertEquals("dz", link.scheme)
        assertEquals("main", link.getQueryParameter("action"))
        assertEquals("widget", link.getQueryParameter("launchFrom"))
        // The App's main service has the welfare tab (on by default), and the button id says so.
        assertTrue(Uri.decode(link.getQueryParameter("param")).contains("WelfareCenterS"))
    }
}

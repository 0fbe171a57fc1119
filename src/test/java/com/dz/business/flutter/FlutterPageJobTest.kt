package com.dz.business.flutter

import android.os.Looper
import com.dz.business.base.BBaseMC
import com.dz.platform.common.router.SchemeRouter
import com.idlefish.flutterboost.FlutterBoost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A Flutter page named by a link opens in its container, and the page's events reach the app through the container. */
@RunWith(RobolectricTestRunner::class)
class FlutterPageJobTest {

    @Test
    fun aFlutterPageLinkOpensTheContainerWhosePageNamesItself() {
        val app = RuntimeEnvironment.getApplication()
        SchemeRouter.dispatchUrl("dz://android?action=flutter/TheatreIndexPage&routerType=2&param={\"channelId\":\"3\"}")
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(app).nextStartedActivity
        assertEquals(FlutterContainerActivity::class.java.name, started.component!!.className)
        assertEquals("flutter/TheatreIndexPage", started.getStringExtra("url"))
        val activity = Robolectric.buildActivity(FlutterContainerActivity::class.java, started).setup().get()
        val page = activity.supportFragmentManager.fragments.single() as FlutterContainFragment
        assertEquals("flutter/TheatreIndexPage", page.arguments!!.getString("url"))

        // The page side tells its title over the container's channel.
        FlutterBoost.g().sendEventToNative(page.uniqueId, mapOf("event" to "updatePageTitle", "args" to mapOf("pageTitle" to "Dramas")))
        assertEquals("Dramas", page.pageName)
        assertEquals("Dramas", BBaseMC.theaterTabLabel)
    }
}

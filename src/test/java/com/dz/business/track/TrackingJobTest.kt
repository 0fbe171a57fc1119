package com.dz.business.track

import android.widget.TextView
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.bcommon.utils.BookTrackHelper
import com.dz.business.home.vm.HomeVideoTrackHelper
import com.dz.business.track.base.TrackEventFactory
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.trace.OmapNode
import com.dz.business.track.tracker.SensorTracker
import com.dz.business.track.tracker.Tracker
import com.dz.business.track.utis.ElementClickUtils
import com.dz.foundation.base.module.AppModule
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** An event built by DzTrackEvents reaches the analytics SDK under its name with its properties. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TrackingJobTest {

    @Test
    fun eventReachesTheAnalyticsSdkWithItsProperties() {
        AppModule.attachBaseContext(RuntimeEnvironment.getApplication())
        AppSettings.dataKey106 = false // no one-time switch (nothing sets it): the log-upload module's start runs the SDK
        Tracker.init()
        val seen = LinkedBlockingQueue<Pair<String, JSONObject>>()
        SensorsDataAPI.sharedInstance().setTrackEventCallBack { name, properties ->
            seen.add(name to JSONObject(properties.toString()))
            false // keeps the event out of the SDK's upload queue
        }

        DzTrackEvents.get().error().setMessage("disk full").setCode(28).track()

        val event = seen.poll(10, TimeUnit.SECONDS)
        assertNotNull("no event reached the SDK", event)
        val (name, properties) = event!!
        assertEquals("appError", name)
        assertEquals("disk full", properties.getString("message"))
        assertEquals(28, properties.getInt("code"))
    }

    /** A book card's hive exposure carries the card's omap node under the report keys (HiveNodeBinder). */
    @Test
    fun bookExposureCarriesTheCardsOmapUnderItsReportKeys() {
        AppModule.attachBaseContext(RuntimeEnvironment.getApplication())
        AppSettings.bigDataUploadSwitch = false // the hive SDK off: the event is kept in the event store
        AppSettings.setRegTime(1_700_000_000_000L) // an answer's regTime and chTime, as BridgeHttpInterceptor keeps them
        AppSettings.setChTime(1_700_000_100_000L)
        BookTrackHelper.track("b7", "Drama 7", OmapNode().apply { channelId = "c1" })

        val omap = keptHiveEvent("b7").getJSONObject("omap")
        assertEquals("Drama 7", omap.getString("playlet_name"))
        assertEquals("c1", omap.getString("channel_id"))
        assertEquals(1_700_000_000_000L, omap.getLong("rgts"))
        assertEquals(1_700_000_100_000L, omap.getLong("nowChTime"))
        AppSettings.setRegTime(0)
        AppSettings.setChTime(0)
    }

    /** A hive click goes under its action's name with its qmap, as a page view does (the feed's book-detail click). */
    @Test
    fun hiveClickIsSentUnderItsActionWithItsQmap() {
        AppModule.attachBaseContext(RuntimeEnvironment.getApplication())
        AppSettings.bigDataUploadSwitch = false
        HomeVideoTrackHelper.trackBookDetailClick(VideoInfoVo().apply { bookId = "b8" }, 0)

        val event = keptHiveEvent("b8")
        assertEquals("book_detail_clk", event.getString("event"))
        assertEquals("book_detail_clk", event.getJSONObject("qmap").getString("eventType"))
    }

    /** A hive event's base keys carry the sign-in state and the app's version (HiveTE, TrackAppInfo). */
    @Test
    fun hiveEventCarriesSignInStateAndAppVersion() {
        AppModule.attachBaseContext(RuntimeEnvironment.getApplication())
        AppSettings.bigDataUploadSwitch = false
        AppSettings.setNickname("token9") // signed in: a user token is held
        BookTrackHelper.track("b9", "Drama 9", OmapNode())
        val event = keptHiveEvent("b9")
        AppSettings.setNickname("")
        assertTrue(event.getJSONObject("omap").getBoolean("isLogin"))
        assertEquals("1.0.0", event.getString("t"))
    }

    /** A tap on a registered element (a card's tip) reaches the SDK as a click; one with auto tracking off doesn't. */
    @Test
    fun elementClickIsReportedUnlessAutoTrackIsOff() {
        AppModule.attachBaseContext(RuntimeEnvironment.getApplication())
        AppSettings.dataKey106 = false
        Tracker.init()
        val seen = LinkedBlockingQueue<JSONObject>()
        SensorsDataAPI.sharedInstance().setTrackEventCallBack { name, properties ->
            if (name == "\$AppClick") seen.add(JSONObject(properties.toString()))
            false
        }
        val app = RuntimeEnvironment.getApplication()
        val off = TextView(app).apply { text = "Ep 1"; SensorTracker.ignoreAutoTrack(this) }
        ElementClickUtils.registerElement(off)
        off.performClick()
        val tip = TextView(app).apply { text = "Tip" }
        ElementClickUtils.registerElement(tip)
        tip.performClick()

        assertEquals("Tip", seen.poll(10, TimeUnit.SECONDS)?.optString("\$element_content"))
        assertNull(seen.poll(1, TimeUnit.SECONDS))
    }

    /** The last hive event kept (the hive SDK off) whose omap names the drama. */
    private fun keptHiveEvent(bookId: String): JSONObject {
        var event: JSONObject? = null
        val end = System.currentTimeMillis() + 10_000
        while (event == null && System.currentTimeMillis() < end) {
            event = TrackEventFactory.getInstance().savedEvents.map { JSONObject(it.json) }
                .lastOrNull { it.optJSONObject("omap")?.optString("playlet_id") == bookId }
            Thread.sleep(20)
        }
        assertNotNull("no hive event was kept", event)
        return event!!
    }
}

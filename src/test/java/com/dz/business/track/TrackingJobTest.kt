package com.dz.business.track

import com.dz.business.base.data.AppSettings
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.tracker.Tracker
import com.dz.foundation.base.module.AppModule
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
        AppSettings.dataKey106 = true // the app's switch that starts the SDK in Tracker.init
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
}

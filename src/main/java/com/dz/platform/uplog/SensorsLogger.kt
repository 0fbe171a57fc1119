package com.dz.platform.uplog

import android.view.View
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/**
 * The analytics logger (Sensors SDK). The report address is a setting: the system property
 * "dz.sensors.url", else the environment variable DZ_SENSORS_URL; without one nothing is sent.
 */
object SensorsLogger {
    private const val URL_PROPERTY = "dz.sensors.url"

    @Volatile
    private var started = false

    private fun serverUrl(): String =
        System.getProperty(URL_PROPERTY) ?: System.getenv("DZ_SENSORS_URL") ?: ""

    fun init() {
        if (started) return
        val app = UpLogManager.application() ?: return
        val options = SAConfigOptions(serverUrl())
            .setAutoTrackEventType(SensorsAnalyticsAutoTrackEventType.APP_CLICK or SensorsAnalyticsAutoTrackEventType.APP_VIEW_SCREEN)
        SensorsDataAPI.startWithConfigOptions(app, options)
        started = true
    }

    fun login(userId: String) {
        if (userId.isNotEmpty()) SensorsDataAPI.sharedInstance().login(userId)
    }

    fun flush() = SensorsDataAPI.sharedInstance().flush()

    fun ignoreView(view: View) = SensorsDataAPI.sharedInstance().ignoreView(view)

    fun track(eventName: String, properties: JSONObject?) =
        SensorsDataAPI.sharedInstance().track(eventName, properties)

    fun registerDynamicProperties(provider: () -> JSONObject) =
        SensorsDataAPI.sharedInstance().registerDynamicSuperProperties { provider() }

    fun setViewProperties(view: View, properties: Map<String, Any?>) =
        SensorsDataAPI.sharedInstance().setViewProperties(view, JSONObject(properties))

    fun setViewTitle(view: View, title: String) =
        SensorsDataAPI.sharedInstance().setViewProperties(view, JSONObject().put("\$title", title))

    fun trackViewClick(view: View, properties: JSONObject?) =
        SensorsDataAPI.sharedInstance().trackViewAppClick(view, properties)

    fun distinctId(): String = SensorsDataAPI.sharedInstance().distinctId ?: ""
}

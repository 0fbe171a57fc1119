package com.dz.business.web

import android.Manifest
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import com.dz.business.web.jsh.JsBridge
import com.dz.business.web.ui.compoent.WebViewX5Comp
import com.dz.foundation.base.module.AppModule
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/**
 * The page asks for today's steps (getStepsNumber): the step counter's reading comes back to stepsCallBack; the first
 * reading is kept, and a later one the same day shows the steps since then.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class WebStepsJobTest {

    @Test
    fun pageHearsTheStepCount() {
        val app = RuntimeEnvironment.getApplication()
        AppModule.attachBaseContext(app)
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        val counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
        sensors.addSensor(counter)
        val comp = WebViewX5Comp(app)
        val engine = shadowOf(comp.webView.getSystemWebView())
        val bridge = engine.getJavascriptInterface("WebInterface") as JsBridge

        bridge.getStepsNumber("{}")
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, floatArrayOf(1234f)).build())
        shadowOf(Looper.getMainLooper()).idle()

        val js = engine.lastEvaluatedJavascript ?: ""
        assertTrue(js, js.contains("stepsCallBack") && js.contains("\"steps\":1234"))

        bridge.getStepsNumber("{}")
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, floatArrayOf(1500f)).build())
        shadowOf(Looper.getMainLooper()).idle()
        val later = engine.lastEvaluatedJavascript ?: ""
        assertTrue(later, later.contains("\"steps\":266"))
    }
}

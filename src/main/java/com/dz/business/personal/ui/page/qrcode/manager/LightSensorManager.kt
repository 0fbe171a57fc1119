package com.dz.business.personal.ui.page.qrcode.manager

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Watches the light sensor while the owner is resumed and reports when the surroundings turn dark
 * (below [DARK_LUX]) or light again; the first reading is always reported.
 */
class LightSensorManager(context: Context, owner: LifecycleOwner) : SensorEventListener, DefaultLifecycleObserver {
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    private var listener: ((isDark: Boolean, lux: Float) -> Unit)? = null
    private var lastDark: Boolean? = null

    init {
        owner.lifecycle.addObserver(this)
    }

    fun setOnLightChangedListener(listener: (isDark: Boolean, lux: Float) -> Unit) {
        this.listener = listener
    }

    override fun onResume(owner: LifecycleOwner) {
        val sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_LIGHT) ?: return
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    override fun onPause(owner: LifecycleOwner) {
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        val lux = event.values.firstOrNull() ?: return
        val dark = lux < DARK_LUX
        if (dark == lastDark) return
        lastDark = dark
        listener?.invoke(dark, lux)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    companion object {
        const val DARK_LUX = 10f
    }
}

package com.norvabex.sspsdk.internal;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The shared shake detector. It listens to the accelerometer while a callback is registered and
 * tells every callback of a shake: an acceleration beyond gravity of at least threshold (m/s²),
 * at most once every oneShotDuration ms. shakeType 1 reads only the x and y axes.
 */
public final class ShakeDetector implements SensorEventListener {

    private static ShakeDetector instance;

    public int shakeType;
    public float threshold = 12f;
    public int oneShotDuration = 1000;
    private final List<ShakeCallback> callbacks = new ArrayList<>();
    private long lastShakeTime;
    private SensorManager sensorManager;

    public static synchronized ShakeDetector getInstance() {
        if (instance == null) {
            instance = new ShakeDetector();
        }
        return instance;
    }

    public final synchronized void register(ShakeCallback callback) {
        if (callback == null || callbacks.contains(callback)) {
            return;
        }
        callbacks.add(callback);
        if (callbacks.size() == 1 && AppContextHolder.appContext != null) {
            sensorManager = (SensorManager) AppContextHolder.appContext.getSystemService(Context.SENSOR_SERVICE);
            Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    public final synchronized void unregister(ShakeCallback callback) {
        if (callbacks.remove(callback) && callbacks.isEmpty() && sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = shakeType == 1 ? 0f : event.values[2];
        double force = Math.sqrt(x * x + y * y + z * z);
        if (shakeType != 1) {
            force = Math.abs(force - SensorManager.GRAVITY_EARTH);
        }
        long now = System.currentTimeMillis();
        if (force < threshold || now - lastShakeTime < oneShotDuration) {
            return;
        }
        lastShakeTime = now;
        List<ShakeCallback> targets;
        synchronized (this) {
            targets = new ArrayList<>(callbacks);
        }
        for (ShakeCallback callback : targets) {
            callback.onShake();
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

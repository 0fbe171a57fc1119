/*
 * Turns accelerometer readings into shake callbacks. start registers for the default accelerometer
 * at game rate. For each sample, the magnitude minus standard gravity is compared with the
 * threshold, and a hit calls ShakeListener.onShake. The registered flag makes start and stop
 * idempotent, and both reset lastShakeTime.
 */
package com.oblatix.ads.trigger;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.oblatix.ads.core.logging.Timber;

public class ShakeDetector implements SensorEventListener {
    // 定义加速度阈值，通常需要实验调整，这里设置为1.0f，单位是m/s^2
    public float threshold = 1.0f;

    public long lastShakeTime = 0;

    public SensorManager sensorManager;
    // 监听器，用于回调摇一摇事件
    public ShakeListener listener;

    public boolean registered = false;

    public ShakeDetector(Context context, ShakeListener listener) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.listener = listener;
    }

    /**
     * For example, sensitivity 15 gives a threshold of 1.5 m/s^2, so larger sensitivity values
     * need a harder shake.
     */
    public void setSensitivity(float sensitivty) {
        // 这里使用了一个简单的转换，将灵敏度映射到加速度阈值上，可以根据实际情况调整
        this.threshold = 0.1f * sensitivty;
    }

    public void start() {
        try {
            if (registered) {
                return;
            }

            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            // A device without an accelerometer leaves registered false, so a later start tries
            // again.
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
                registered = true;
                lastShakeTime = 0;
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public void stop() {
        try {
            if (!registered) {
                return;
            }

            sensorManager.unregisterListener(this);
            registered = false;
            lastShakeTime = 0;
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        try {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                long curTime = System.currentTimeMillis();
                // lastShakeTime changes only on a detected shake, so this skips samples within 20
                // ms after one and limits repeat callbacks.
                if (curTime - lastShakeTime > 20) {
                    float x = event.values[0];
                    float y = event.values[1];
                    float z = event.values[2];
                    // At rest the magnitude is about gravity, so diff is near 0. A reading of (0,
                    // 0, 11.5) gives a diff of about 1.69, which exceeds the default 1.0. Readings
                    // below gravity give a negative diff and never trigger.
                    double acc = Math.sqrt(x * x + y * y + z * z);
                    double diff = acc - SensorManager.GRAVITY_EARTH; // 由于重力影响，需要减去重力值
                    // 如果加速度大于阈值，则认为是摇动了
                    if (diff > threshold) {
                        lastShakeTime = curTime;
                        if (listener != null) {
                            listener.onShake();
                        }
                    }
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    // 定义回调接口，用于通知摇动事件
    public interface ShakeListener {
        void onShake();
    }
}

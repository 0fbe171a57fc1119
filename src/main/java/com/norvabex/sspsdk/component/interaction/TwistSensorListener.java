/*
 * Turns gyroscope readings into twist progress for a QyTwistView. Angular rates are integrated
 * over time into angles, and dividing by the sensitivity gives progress, which is sent to the
 * progress view. Once the magnitude reaches 1 and a callback is set, it stops the interaction,
 * vibrates briefly and calls onTwistComplete.
 */
package com.norvabex.sspsdk.component.interaction;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Vibrator;

import com.norvabex.sspsdk.internal.AppContextHolder;

/**
 * 传感器监听
 */

public final class TwistSensorListener implements SensorEventListener {

    public final QyTwistView view;
    public float xAngle = 0f;
    public float yAngle = 0f;
    /**
     * A negative value means no event has arrived since the last reset; registerSensor sets it
     * back to -1.
     */
    public float lastTimestamp = -1f;
    /**
     * Holds the last event time in nanoseconds as a long; dt is computed from this.
     */
    private long lastTimestampNanos;


    public TwistSensorListener(QyTwistView view) {
        this.view = view;
    }


    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            if (lastTimestamp < 0) {
                lastTimestamp = event.timestamp;
                lastTimestampNanos = event.timestamp;
                return;
            }
            // Converts nanoseconds to seconds; events 20,000,000 ns apart give a dt of 0.02.
            float dt = (event.timestamp - lastTimestampNanos) / 1000_000_000f;
            lastTimestampNanos = event.timestamp;
            lastTimestamp = event.timestamp;
            // Rate around the z axis in rad/s times dt. For example, -2 rad/s over 0.02 s adds
            // about 2.29 degrees, which is about 0.057 progress at sensitivity 40.
            xAngle += (float) Math.toDegrees(-event.values[2] * dt);
            float value = xAngle / QyTwistView.getSensitivity(view);
            // In modes other than 1, rotation about y is also integrated and the larger magnitude
            // is used, so progress there is never negative, while mode 1 keeps its sign.
            if (QyTwistView.getMode(view) != 1) {
                yAngle += (float) Math.toDegrees(-event.values[1] * dt);
                float yValue = yAngle / QyTwistView.getSensitivity(view);
                value = Math.max(Math.abs(yValue), Math.abs(value));
            }
            QyTwistView.getProgressView(view).setProgress(value);
            // stopInteraction runs first so the listener is unregistered and no more progress
            // builds up. Any exception from vibrating is swallowed, so it cannot prevent
            // onTwistComplete from being called.
            if (Math.abs(value) >= 1f && QyTwistView.getCallback(view) != null) {
                view.stopInteraction();
                try {
                    Vibrator vibrator = (Vibrator) AppContextHolder.appContext.getSystemService(Context.VIBRATOR_SERVICE);
                    if (vibrator != null) {
                        vibrator.vibrate(100);
                    }
                } catch (Exception ignore) {
                }
                QyTwistView.getCallback(view).onTwistComplete();
            }
        }
    }


    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

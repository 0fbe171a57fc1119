package com.oblatix.ads.helper;

import android.app.Activity;
import android.view.View;

import com.oblatix.ads.banner.AdUtils2;
import com.oblatix.ads.trigger.ShakeDetector;
import com.oblatix.ads.trigger.TriggerRegistry;

/**
 * Posted on a shown ad's container: listens for a shake of the phone (at the ad's sensitivity)
 * while the container is attached, and tells the callback of each shake the trigger registry
 * lets through for request {@code requestId}.
 */
public class ShakeDetectTask implements Runnable {
    public final View container;
    public final String requestId;
    public final int sensitivity;
    public final Callback2 callback;

    public ShakeDetectTask(View container, String requestId, int sensitivity, Callback2 callback) {
        this.container = container;
        this.requestId = requestId;
        this.sensitivity = sensitivity;
        this.callback = callback;
    }

    @Override
    public void run() {
        final Activity activity = AdUtils2.findActivity(container);
        if (activity == null || !container.isAttachedToWindow()) {
            return;
        }
        final ShakeDetector detector = new ShakeDetector(activity, () -> {
            if (TriggerRegistry.RegistryHolder.instance.tryTrigger(activity, requestId, 2)) {
                callback.onShake();
            }
        });
        detector.setSensitivity(sensitivity);
        TriggerRegistry.RegistryHolder.instance.register(activity, requestId, 2);
        detector.start();
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                detector.stop();
                TriggerRegistry.RegistryHolder.instance.unregister(activity, requestId);
                v.removeOnAttachStateChangeListener(this);
            }
        });
    }
}

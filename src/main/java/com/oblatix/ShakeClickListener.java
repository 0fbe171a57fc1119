/*
 * Click handler that turns taps on a shake-tracked view into an ad click on the listener's
 * AdViewController. It fires the onShakeTriggered event, passes a click type to handleClick and,
 * when a container and a ClickEffectConfig instance both exist, shows a click effect. The
 * instrumentation hooks wrap every path.
 */
package com.oblatix;

import android.view.View;
import android.widget.FrameLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
public final class ShakeClickListener implements View.OnClickListener {
    public final ShakeViewTracker host;

    public ShakeClickListener(ShakeViewTracker host) {
        super();
        this.host = host;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        int clickType = ViewUtils.getClickType(v);
        FrameLayout layout;
        // Click types 4 and 6 trigger directly; any other click only while the tracker is running
        if (clickType == 6 || clickType == 4) {
            // Both paths require the tracker's listener to be an AdShakeListener, because it is
            // cast before use.
            ShakeTriggerListener listener = this.host.listener;
            if (listener != null) {
                // The type is read again from the view and passed through, e.g. a view reporting 6
                // leads to handleClick(v, 6, null, true).
                int triggerType = ViewUtils.getClickType(v);
                AdShakeListener shakeListener = (AdShakeListener) listener;
                shakeListener.controller.dispatchEvent("onShakeTriggered", null);
                AdViewController controller = shakeListener.controller;
                controller.handleClick(v, triggerType, null, true);
                layout = controller.container;
                if (layout != null && ClickEffectConfig.instance != null) {
                    ClickEffects.show(layout, v, (View) null);
                }
            }
        } else {
            ShakeViewTracker tracker = this.host;
            // Other click types act only while the tracker is running and are always reported as
            // type 4; e.g. type 2 on a stopped tracker reaches only the tracking calls.
            if (tracker.isRunning) {
                ShakeTriggerListener listener = tracker.listener;
                if (listener != null) {
                    AdShakeListener shakeListener = (AdShakeListener) listener;
                    shakeListener.controller.dispatchEvent("onShakeTriggered", null);
                    AdViewController controller = shakeListener.controller;
                    controller.handleClick(v, 4, null, true);
                    layout = controller.container;
                    if (layout != null && ClickEffectConfig.instance != null) {
                        ClickEffects.show(layout, v, (View) null);
                    }
                }
            }
        }

        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

/*
 * Handles a click on an ad's close control by telling the controller's interaction listener the ad
 * was dismissed and then releasing the controller's session, monitor and views.
 */
package com.oblatix;

import android.view.View;

import com.oblatix.adsdk.lib.interf.PtgNativeExpressAd;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
public final class CloseClickListener2 implements View.OnClickListener {
    public final NativeAdController controller;

    public CloseClickListener2(NativeAdController nativeAdController) {
        this.controller = nativeAdController;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        // Instrumentation enter and exit hooks bracket the handling, and the analytics tracker
        // records the click last.
        NBSActionInstrumentation.onClickEventEnter(view);
        PtgNativeExpressAd.AdInteractionListener listener = (PtgNativeExpressAd.AdInteractionListener) this.controller.listener;
        if (listener != null) {
            // Dismiss is reported before release because release sets controller.listener to null.
            listener.onAdDismiss();
        }
        this.controller.release();
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}

/*
 * Runnable that notifies the ad's interaction listener of a show event, but only when
 * AdCrypto.shouldReportShow approves it for the controller's ad info and shared shown flag.
 */
package com.oblatix;

import com.oblatix.adsdk.lib.interf.PtgNativeExpressAd;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class ExposureNotifyTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final NativeAdController controller;

    public ExposureNotifyTask(NativeAdController nativeAdController) {
        this.controller = nativeAdController;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (AdCrypto.shouldReportShow(this.controller.adConfig, this.controller.shown)) {
            // The listener is read when the task runs, so a controller released before then has a
            // null listener and no callback fires.
            PtgNativeExpressAd.AdInteractionListener listener = (PtgNativeExpressAd.AdInteractionListener) this.controller.listener;
            if (listener != null) {
                listener.onAdShow();
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

/*
 * Records a show for a NativeExpressAdView; startTracking and the view's attach, layout and scroll
 * listeners post it after setting showPosted. Unless the slot's cache has expired, it reports the
 * show to AdManager, fires onAdShow at most once through shownFlag and asks the ExposureTracker to
 * refresh its state.
 */
package com.oblatix;

import com.oblatix.adsdk.lib.interf.PtgNativeExpressAd;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.concurrent.atomic.AtomicBoolean;

@NBSInstrumented
public final class AdShowTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        VideoData slot = holder.adSlot;
        // While a slot is present and its cache has expired, nothing is reported. sufRunMethod
        // must still run on this early return.
        boolean skipShow = slot != null && !slot.isCacheValid();
        if (skipShow) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        AdManager.reportShow(holder.container, holder.adSlot);
        AtomicBoolean shownFlag = holder.shownFlag;
        // Only the first run to flip shownFlag from false to true fires onAdShow; with a null flag
        // onAdShow is not fired here, while reportShow above still runs.
        if (shownFlag != null && shownFlag.compareAndSet(false, true)) {
            PtgNativeExpressAd.AdInteractionListener listener = holder.interactionListener;
            if (listener != null) {
                listener.onAdShow();
            }
        }
        ExposureTracker controller = holder.stateListener;
        if (controller != null) {
            controller.refreshState();
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    public final NativeExpressAdView holder;

    public AdShowTask(NativeExpressAdView holder) {
        this.holder = holder;
    }
}

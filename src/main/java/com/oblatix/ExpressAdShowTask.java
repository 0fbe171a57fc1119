/*
 * Records a show for a VideoExpressAdView, the video counterpart of AdShowTask;
 * ExpressAttachStateListener, ExpressGlobalLayoutListener and ImageLoadCallback2 post it after
 * setting the view's showPosted flag. Unless videoData's cache has expired, it reports the show to
 * AdManager, fires onAdShow only if it wins the shownFlag compare-and-set, then refreshes the
 * attached ExposureTracker.
 */
package com.oblatix;

import com.oblatix.adsdk.lib.interf.PtgNativeExpressAd;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.concurrent.atomic.AtomicBoolean;

@NBSInstrumented
public final class ExpressAdShowTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        VideoData slot = this.holder.videoData;
        // Nothing happens while videoData is present and its cache has expired. sufRunMethod must
        // still close the instrumented run on this return.
        boolean skipShow = slot != null && !slot.isCacheValid();
        if (skipShow) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }

        AdManager.reportShow(this.holder.container, this.holder.videoData);
        AtomicBoolean shownFlag = this.holder.shownFlag;
        // Only the first run to flip shownFlag from false to true fires onAdShow; a null flag
        // skips it, while reportShow above runs regardless.
        if (shownFlag != null && shownFlag.compareAndSet(false, true)) {
            PtgNativeExpressAd.AdInteractionListener listener = this.holder.interactionListener;
            if (listener != null) {
                listener.onAdShow();
            }
        }

        if (this.holder.stateListener != null) {
            this.holder.stateListener.refreshState();
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    public final VideoExpressAdView holder;

    public ExpressAdShowTask(VideoExpressAdView holder) {
        this.holder = holder;
    }
}

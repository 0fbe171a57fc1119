/*
 * When run, stops the owner's slide view through ShakeControl and sets it GONE, then sets the
 * extra view GONE, skipping whichever is null, all between the monitoring agent's run hooks.
 */
package com.norvabex.sspsdk.internal;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class HideViewsTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final BannerView owner;

    public HideViewsTask(BannerView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (owner.slideView != null) {
            ((ShakeControl) owner.slideView).stop();
            ((InteractiveView) owner.slideView).setVisibility(View.GONE);
        }
        if (owner.extraView != null) {
            owner.extraView.setVisibility(View.GONE);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

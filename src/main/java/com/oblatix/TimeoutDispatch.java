/*
 * Runnable posted by SplashListenerWrapper.onTimeout that calls the wrapped listener's onTimeout,
 * with NBSRunnableInstrumentation pre- and post-run calls around the work.
 */
package com.oblatix;

import com.oblatix.adsdk.lib.provider.PtgAdNative;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class TimeoutDispatch implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final SplashListenerWrapper wrapper;

    public TimeoutDispatch(SplashListenerWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        PtgAdNative.SplashAdListener listener = this.wrapper.listener;
        if (listener != null) {
            listener.onTimeout();
        }
        // Runs whether or not a listener exists, keeping the instrumentation calls paired.
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

/*
 * Runnable that SplashListenerWrapper.onError posts to AdTaskExecutor; when run, it delivers the
 * AdError to the wrapped listener, with NBSRunnableInstrumentation pre- and post-run calls around
 * the work.
 */
package com.oblatix;

import com.oblatix.adsdk.lib.model.AdError;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class ErrorDispatch implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final SplashListenerWrapper wrapper;
    public final AdError error;

    public ErrorDispatch(SplashListenerWrapper wrapper, AdError error) {
        this.wrapper = wrapper;
        this.error = error;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        com.oblatix.adsdk.lib.interf.Error error = this.wrapper.listener;
        if (error != null) {
            error.onError(this.error);
        }
        // Reached whether or not a listener exists, so it always pairs with preRunMethod.
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

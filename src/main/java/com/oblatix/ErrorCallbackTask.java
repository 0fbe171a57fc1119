/*
 * Runnable that passes a load error to the delegate of a NativeExpressAdListenerWrapper, which
 * builds one per error and hands it to AdTaskExecutor, with instrumentation hooks around the call.
 */
package com.oblatix;

import com.oblatix.adsdk.lib.model.AdError;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class ErrorCallbackTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // The delegate is read at run time, not when the task was built.
        listener.delegate.onError(error);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    public final NativeExpressAdListenerWrapper listener;
    public final AdError error;

    public ErrorCallbackTask(NativeExpressAdListenerWrapper listener, AdError error) {
        this.listener = listener;
        this.error = error;
    }
}

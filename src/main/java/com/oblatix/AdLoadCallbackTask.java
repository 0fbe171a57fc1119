/*
 * Runnable that hands a loaded express ad to the delegate of a NativeExpressAdListenerWrapper,
 * which creates one per load event and passes it to AdTaskExecutor, with instrumentation hooks
 * around the call.
 */
package com.oblatix;

import com.oblatix.adsdk.lib.interf.PtgNativeExpressAd;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class AdLoadCallbackTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // The delegate is read when the task runs, not when the task is built.
        listener.delegate.onNativeExpressAdLoad(ad);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    public final NativeExpressAdListenerWrapper listener;
    public final PtgNativeExpressAd ad;

    public AdLoadCallbackTask(NativeExpressAdListenerWrapper listener, PtgNativeExpressAd ad) {
        this.listener = listener;
        this.ad = ad;
    }
}

/*
 * Runnable posted by SplashListenerWrapper.onSplashAdLoad that passes the loaded splash ad to the
 * wrapped listener, with NBSRunnableInstrumentation pre- and post-run calls around the work.
 */
package com.oblatix;

import com.oblatix.adsdk.lib.interf.PtgSplashAd;
import com.oblatix.adsdk.lib.provider.PtgAdNative;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class SplashLoadDispatch implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final SplashListenerWrapper wrapper;
    public final PtgSplashAd ad;

    public SplashLoadDispatch(SplashListenerWrapper wrapper, PtgSplashAd ad) {
        this.wrapper = wrapper;
        this.ad = ad;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        PtgAdNative.SplashAdListener listener = this.wrapper.listener;
        if (listener != null) {
            PtgSplashAd ad = this.ad;
            // A null ad is dropped rather than delivered, so the listener only ever receives a
            // non-null ad from this path.
            if (ad != null) {
                listener.onSplashAdLoad(ad);
            }
        }
        // Reached on every path, so it always pairs with preRunMethod.
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

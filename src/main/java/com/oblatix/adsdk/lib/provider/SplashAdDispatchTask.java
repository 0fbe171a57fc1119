/*
 * Runs on the main thread after a splash ad arrives. It loads the ad and then passes it to the
 * wrapped listener's onSplashAdLoad, all between the network-monitoring pre- and post-run hooks.
 */
package com.oblatix.adsdk.lib.provider;

import com.oblatix.adsdk.lib.core.model.AdErrorImpl;
import com.oblatix.adsdk.lib.interf.PtgSplashAd;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * 开屏广告加载完成任务
 */
@NBSInstrumented
public final class SplashAdDispatchTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final SplashAdListenerWrapper listener;
    public final PtgSplashAd ad;

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            // If load throws, onSplashAdLoad is not called. The message goes straight to the
            // delegate's listener as error 10014, skipping the reporting in
            // SplashAdListenerWrapper.onError.
            ad.load();
            listener.delegate.onSplashAdLoad(ad);
        } catch (Exception e) {
            listener.delegate.listener.onError(new AdErrorImpl(10014, e.getMessage(), null));
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    public SplashAdDispatchTask(SplashAdListenerWrapper listener, PtgSplashAd ad) {
        this.listener = listener;
        this.ad = ad;
    }
}

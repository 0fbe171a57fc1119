/*
 * Runnable that checks the host splash view's clickPending flag. While the flag is false, it
 * repeats the ad click through the shared AdLoader and passes the callback's flag to
 * SplashAdView2.setJumpHandled. When the flag is true, it only logs.
 */
package com.oblatix.ads.interception;

import com.oblatix.ads.banner.AdUtil;
import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.helper.AdLoader;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class InterceptRetryTask implements Runnable{
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final SplashAdView2 host;

    public InterceptRetryTask(SplashAdView2 host) {
        this.host = host;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Catching every Throwable means the post-run instrumentation hook is still reached when
        // the click path throws.
        try {
            // A true flag is logged as a lifecycle trigger, and in that case the click is not
            // repeated.
            if (!host.clickPending) {
                AdUtil.logDebug(host.adSlot.getSlotId(), "click interception detected,trying again");
                AdLoader.Holder.INSTANCE.handleClick(host.activity, host.adResponse, host.adSlot.getMid(), host.adSlot.getSlotId(), host.adSlot.getUuid(), new AdLoader.ClickResultCallback() {
                    @Override
                    public void onResult(boolean b) {
                        SplashAdView2.setJumpHandled(InterceptRetryTask.this.host, b);
                    }
                });
            } else {
                AdUtil.logDebug(host.adSlot.getSlotId(), "triggered lifecycle,no interception");
            }
        } catch (Throwable e) {
            Timber.e(e);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

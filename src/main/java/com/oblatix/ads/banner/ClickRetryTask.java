package com.oblatix.ads.banner;

import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.helper.AdLoader;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * Retries a click unless the ad was paused first. A pause is taken as a lifecycle event rather
 * than an intercepted click, so no retry is made.
 */
@NBSInstrumented
public class ClickRetryTask implements Runnable {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final NativeAdImpl ad;

    public ClickRetryTask(NativeAdImpl ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            if (!ad.paused) {//click retry
                AdUtils2.log(ad.slotId, "click interception detected,trying again");
                // The retry result goes through the same static handler as a first click.
                AdLoader.Holder.INSTANCE.handleClick(ad.activity, ad.adResponse, ad.mediaId, ad.slotId, ad.requestId
                        , new AdLoader.ClickResultCallback() {
                            @Override
                            public void onResult(boolean succeed) {
                                NativeAdImpl.setDeeplinkPending(ad, succeed);
                            }

                        });
            } else {
                AdUtils2.log(ad.slotId, "triggered lifecycle,no interception");
            }
        } catch (Throwable e) {
            Timber.e(e);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

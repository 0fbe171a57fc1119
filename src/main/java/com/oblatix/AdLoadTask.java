/*
 * Runs on the main thread to turn an ad response into an express ad for the app's listener. It
 * takes only the first ad in the response, stamps its value onto the slot, and wraps it in a
 * delegate and an ExpressAdImpl. An empty or null ad list reports error 10001 instead.
 */
package com.oblatix;

import com.oblatix.adsdk.lib.core.model.AdErrorImpl;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.List;

@NBSInstrumented
public final class AdLoadTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final AdRequestCallback callback;
    public final AdResponse response;

    public AdLoadTask(AdRequestCallback callback, AdResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        List<VideoData> ads = response.ads;
        // Instrumentation post-run hook is called before the early return so the pre/post pair
        // stays balanced.
        if (ads == null || ads.isEmpty()) {
            callback.listener.onError(new AdErrorImpl(10001, "没有获取到广告", null));
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }

        // Only index 0 is used; any further ads are ignored.
        VideoData approxSelected = ads.get(0);
        try {
            // The ad's index doubles as its eCPM, which is the value ExpressAdImpl.getEcpm later
            // returns.
            callback.adSlot.setEcpm(approxSelected.index);
            try {
                approxSelected.adCode = AdCrypto.encrypt("" + approxSelected.index, LookupKeys.getLookupKey());
            } catch (Exception e) {
                // Encryption failure leaves an empty code rather than aborting the load.
                approxSelected.adCode = "";
            }
            AdConfig adConfig = callback.adSlot.getAdConfig();
            if (adConfig != null) {
                adConfig.title = approxSelected.title;
            }


            ExpressAdDelegate delegate = new ExpressAdDelegate(callback.context, approxSelected, callback.adSlot);
            ExpressAdImpl expressAd = new ExpressAdImpl(this, approxSelected, delegate);
            if (null != callback.listener) {
                callback.listener.onNativeExpressAdLoad(expressAd);
            }

        } catch (Exception e) {
            if (callback.listener != null) {
                callback.listener.onError(new AdErrorImpl(10001, "没有获取到广告", null));
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

/*
 * Listener that forwards load and error events to a delegate listener by queuing an
 * AdLoadCallbackTask or ErrorCallbackTask on AdTaskExecutor instead of calling it directly; with a
 * null delegate the events are dropped.
 */
package com.oblatix;

import com.oblatix.adsdk.lib.interf.PtgNativeExpressAd;
import com.oblatix.adsdk.lib.model.AdError;
import com.oblatix.adsdk.lib.provider.PtgAdNative;

public class NativeExpressAdListenerWrapper implements PtgAdNative.NativeExpressAdListener {
    @Override
    public void onError(AdError adError) {
        if (this.delegate != null) {
            AdTaskExecutor.execute(new ErrorCallbackTask(this, adError));
        }
    }

    @Override
    public final void onNativeExpressAdLoad(PtgNativeExpressAd ad) {
        if (this.delegate != null) {
            AdTaskExecutor.execute(new AdLoadCallbackTask(this, ad));
        }
    }

    public NativeExpressAdListenerWrapper(PtgAdNative.NativeExpressAdListener delegate) {
        this.delegate = delegate;
    }

    /**
     * Public and mutable; the queued tasks read it when they run.
     */
    public PtgAdNative.NativeExpressAdListener delegate;
}

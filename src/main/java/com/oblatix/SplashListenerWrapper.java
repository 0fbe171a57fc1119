/*
 * Splash ad listener that relays each callback to a wrapped listener by posting ErrorDispatch,
 * SplashLoadDispatch or TimeoutDispatch to AdTaskExecutor instead of calling the listener inline.
 */
package com.oblatix;

import com.oblatix.adsdk.lib.interf.PtgSplashAd;
import com.oblatix.adsdk.lib.model.AdError;
import com.oblatix.adsdk.lib.provider.PtgAdNative;

public class SplashListenerWrapper implements PtgAdNative.SplashAdListener {
    public final PtgAdNative.SplashAdListener listener;

    public SplashListenerWrapper(PtgAdNative.SplashAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(AdError error) {
        // With no wrapped listener nothing is posted, so the event is dropped.
        if (this.listener != null) {
            AdTaskExecutor.post(new ErrorDispatch(this, error));
        }
    }

    @Override
    public void onSplashAdLoad(PtgSplashAd ad) {
        if (this.listener != null) {
            AdTaskExecutor.post(new SplashLoadDispatch(this, ad));
        }
    }

    @Override
    public final void onTimeout() {
        if (this.listener != null) {
            AdTaskExecutor.post(new TimeoutDispatch(this));
        }
    }
}

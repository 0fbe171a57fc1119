/*
 * Adds slot-tagged error reporting to a splash listener and moves the splash-loaded callback onto
 * the main thread through SplashAdDispatchTask.
 */
package com.oblatix.adsdk.lib.provider;

import android.os.Handler;
import android.os.Looper;

import com.oblatix.AdErrorReporter;
import com.oblatix.SplashListenerWrapper;
import com.oblatix.adsdk.lib.interf.PtgSplashAd;
import com.oblatix.adsdk.lib.model.AdError;
import com.oblatix.adsdk.lib.model.AdSlot;

public final class SplashAdListenerWrapper extends SplashListenerWrapper {
    /**
     * SplashAdDispatchTask calls onSplashAdLoad on this delegate, not on this wrapper, so the ad
     * is not posted a second time.
     */
    public final SplashListenerWrapper delegate;
    public final AdSlot slot;

    public SplashAdListenerWrapper(SplashListenerWrapper parent, SplashListenerWrapper delegate, AdSlot slot) {
        super(parent);
        this.delegate = delegate;
        this.slot = slot;
    }

    @Override
    public final void onError(AdError error) {
        AdErrorReporter.reportError(error, slot);
        super.onError(error);
    }

    @Override
    public final void onSplashAdLoad(PtgSplashAd ad) {
        // post always queues the task, so the callback runs later even when this is called on the
        // main thread.
        new Handler(Looper.getMainLooper()).post(new SplashAdDispatchTask(this, ad));
    }
}

/*
 * Receives the raw result of a splash ad request and hands it on to the caller's splash listener.
 * onSuccess treats the result as an AdResponse and runs a SplashLoadTask on the main thread,
 * inline when already there and posted through MainThreadHandler otherwise. onError rebuilds the
 * error with source "ptgapi" and forwards it, doing nothing when there is no listener.
 */
package com.oblatix;

import android.content.Context;
import android.os.Looper;

import com.oblatix.adsdk.lib.core.model.AdErrorImpl;
import com.oblatix.adsdk.lib.model.AdError;
import com.oblatix.adsdk.lib.model.AdSlot;
import com.oblatix.adsdk.lib.provider.PtgAdNative;

public final class SplashAdLoader implements AdLoadCallback {
    public final AdLoaderHost host;
    public final AdSlot adSlot;
    public final PtgAdNative.SplashAdListener listener;
    public final Context context;

    public SplashAdLoader(AdLoaderHost host, PtgAdNative.SplashAdListener listener, AdSlot adSlot,
                          Context context) {
        this.host = host;
        this.listener = listener;
        this.adSlot = adSlot;
        this.context = context;
    }

    @Override
    public void onSuccess(Object o) {
        // Any result that is not an AdResponse throws ClassCastException here, before any task is
        // built.
        AdResponse response = (AdResponse) o;
        SplashLoadTask task = new SplashLoadTask(this, response);
        // Running inline on the main thread avoids a post delay; from any other thread the task is
        // queued, so the listener is always called on the main thread.
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            task.run();
        } else {
            MainThreadHandler.INSTANCE.post(task);
        }
    }

    @Override
    public void onError(AdError adError) {
        if (listener != null) {
            // A new error carrying the same code and message, with the cause set to null, so the
            // "ptgapi" source can be set.
            AdErrorImpl error = new AdErrorImpl(adError.getErrorCode(), adError.getMessage(), null);
            error.source = "ptgapi";
            listener.onError(error);
        }
    }
}

/*
 * Receives the raw ad request result and passes it to the app's express-ad listener. A success is
 * wrapped in an AdLoadTask that runs immediately on the main thread or is posted there from other
 * threads. Errors are re-wrapped with source "ptgapi". The session, slot and context fields are
 * read later by AdLoadTask and ExpressAdImpl.
 */
package com.oblatix;

import android.content.Context;
import android.os.Looper;

import com.oblatix.adsdk.lib.core.model.AdErrorImpl;
import com.oblatix.adsdk.lib.model.AdError;
import com.oblatix.adsdk.lib.model.AdSlot;
import com.oblatix.adsdk.lib.provider.PtgAdNative;

public final class AdRequestCallback implements AdLoadCallback {
    public final AdInteractionHolder session;
    public final PtgAdNative.NativeExpressAdListener listener;
    public final AdSlot adSlot;
    public final Context context;

    public AdRequestCallback(AdInteractionHolder session, PtgAdNative.NativeExpressAdListener listener, AdSlot adSlot, Context context) {
        this.session = session;
        this.listener = listener;
        this.adSlot = adSlot;
        this.context = context;
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be an AdResponse, otherwise the cast throws.
        AdResponse data = (AdResponse) result;
        AdLoadTask adLoadTask = new AdLoadTask(this, data);
        MainThreadHandler2 handler2 = MainThreadHandler2.instance;
        // Listener callbacks must land on the main thread; running inline there avoids a needless
        // post.
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            adLoadTask.run();
        } else {
            handler2.post(adLoadTask);
        }
    }

    @Override
    public void onError(AdError error) {
        // With no listener, the error is dropped.
        if (listener != null) {
            AdErrorImpl adErrorImpl = new AdErrorImpl(error.getErrorCode(), error.getMessage(), null);
            adErrorImpl.source = "ptgapi";
            listener.onError(adErrorImpl);
        }
    }

}

/*
 * Wraps a native-express listener so each error is first reported together with the ad slot and
 * then forwarded to the wrapped listener.
 */
package com.oblatix.adsdk.lib.provider;

import com.oblatix.AdErrorReporter;
import com.oblatix.adsdk.lib.model.AdError;
import com.oblatix.adsdk.lib.model.AdSlot;

public final class NativeExpressAdLoadListenerWrapper extends com.oblatix.NativeExpressAdListenerWrapper {
    public final AdSlot slot;

    public NativeExpressAdLoadListenerWrapper(com.oblatix.NativeExpressAdListenerWrapper delegate, AdSlot slot) {
        super(delegate);
        this.slot = slot;
    }

    @Override
    public final void onError(AdError error) {
        // The report is sent before forwarding, so it still happens if the delegate throws.
        AdErrorReporter.reportError(error, slot);
        super.onError(error);
    }
}

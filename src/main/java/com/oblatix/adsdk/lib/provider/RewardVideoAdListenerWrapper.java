/*
 * Wraps a reward-video dispatcher so each error is first reported with the ad slot and then passed
 * on to the wrapped dispatcher.
 */
package com.oblatix.adsdk.lib.provider;

import com.oblatix.AdErrorReporter;
import com.oblatix.RewardVideoAdDispatcher;
import com.oblatix.adsdk.lib.model.AdError;
import com.oblatix.adsdk.lib.model.AdSlot;

public final class RewardVideoAdListenerWrapper extends RewardVideoAdDispatcher {
    public final AdSlot slot;

    public RewardVideoAdListenerWrapper(RewardVideoAdDispatcher delegate, AdSlot slot) {
        super(delegate);
        this.slot = slot;
    }

    @Override
    public final void onError(AdError error) {
        // The report happens before forwarding, so it is sent even if the delegate fails.
        AdErrorReporter.reportError(error, slot);
        super.onError(error);
    }
}

/*
 * Wraps a PreloadListener so that the message passed to onStart is persisted before anything else.
 * The current time goes into RemoteConfig under c_u_t, and the message goes into the disk cache
 * under the key that PolicyLoader reads back. Every callback is then forwarded to the delegate
 * while enabled holds.
 */
package com.oblatix;

import com.oblatix.adsdk.lib.PtgAdSdk;
import com.oblatix.adsdk.lib.utils.ot.LruDiskUtils;

import java.util.concurrent.ConcurrentHashMap;

public final class PolicyCallback implements PreloadListener {
    public final boolean enabled;
    public final PreloadListener delegate;

    public PolicyCallback(PreloadListener delegate) {
        // Always true from this constructor, so every callback reaches the delegate.
        this.enabled = true;
        this.delegate = delegate;
    }

    @Override
    public final void onStart(String message) {
        ConcurrentHashMap concurrentHashMap = RemoteConfig.cache;
        RemoteConfig.putLong(PtgAdSdk.getContext(), "c_u_t", System.currentTimeMillis());
        LruDiskUtils.get(PtgAdSdk.getContext()).put("ys_sdk_config_for_policy", message);
        if (this.enabled) {
            this.delegate.onStart(message);
        }
    }

    @Override
    public final void onSuccess(SlotBiddingStore policy, BidParseContext context) {
        if (this.enabled) {
            this.delegate.onSuccess(policy, context);
        }
    }

    @Override
    public final void onError(String error) {
        if (this.enabled) {
            this.delegate.onError(error);
        }
    }

    @Override
    public final void onProgress(String progress) {
        if (this.enabled) {
            this.delegate.onProgress(progress);
        }
    }
}

/*
 * Serves cached policy config to a listener and then chains to the next registry. removeListener
 * reads the string cached under ys_sdk_config_for_policy and delivers it through onSuccess if it
 * parses. It then posts the pending holder's success task once. Finally it hands the listener,
 * wrapped in PolicyCallback, to next, so any message next passes to onStart is written back to
 * that same cache key. addListener only delegates to removeListener.
 */
package com.oblatix;

import android.text.TextUtils;

import com.oblatix.adsdk.lib.PtgAdSdk;
import com.oblatix.adsdk.lib.utils.ot.LruDiskUtils;

public final class PolicyLoader implements ListenerRegistry {
    public final ListenerRegistry next;
    /**
     * Posted as a CallbackSuccessTask by the first removeListener call, then set to null so later
     * calls post nothing.
     */
    public Marker pendingListener;

    @Override
    public final void addListener(PreloadListener listener) {
        removeListener(listener);
    }

    @Override
    public final void removeListener(PreloadListener listener) {
        String asString = LruDiskUtils.get(PtgAdSdk.getContext()).getAsString("ys_sdk_config_for_policy");
        BidParseContext context;
        if (TextUtils.isEmpty(asString)) {
            if (this.pendingListener != null) {
                AdTaskExecutor.post(new com.oblatix.adsdk.lib.CallbackSuccessTask((com.oblatix.adsdk.lib.CallbackHolder) this.pendingListener));
                this.pendingListener = null;
            }
            if (this.next != null) {
                this.next.removeListener(new PolicyCallback(listener));
                return;
            }
            return;
        }
        SlotBiddingStore policy = new SlotBiddingStore();
        context = new BidParseContext();
        // Both steps must succeed before onSuccess runs; a failed init skips parsing, and any
        // failure falls through without notifying the listener directly.
        if (context.init(asString) && policy.parseSlotBiddings(asString, context)) {
            listener.onSuccess(policy, context);
            if (this.pendingListener != null) {
                AdTaskExecutor.post(new com.oblatix.adsdk.lib.CallbackSuccessTask((com.oblatix.adsdk.lib.CallbackHolder) this.pendingListener));
                this.pendingListener = null;
            }
            if (this.next != null) {
                this.next.removeListener(new PolicyCallback(listener));
                return;
            }
            return;
        }
        if (this.pendingListener != null) {
            AdTaskExecutor.post(new com.oblatix.adsdk.lib.CallbackSuccessTask((com.oblatix.adsdk.lib.CallbackHolder) this.pendingListener));
            this.pendingListener = null;
        }
        if (this.next != null) {
            this.next.removeListener(new PolicyCallback(listener));
        }
    }

    public PolicyLoader(Scheduler2 next, com.oblatix.adsdk.lib.CallbackHolder pendingListener) {
        this.next = next;
        this.pendingListener = pendingListener;
    }
}

/*
 * Delivers onRewardVideoCached to the listener held by the load task's request state; the load
 * task runs it inline on the main looper or posts it through MainThreadHandler. The cancelled flag
 * is read at run time, so a cancellation between posting and running still suppresses the
 * callback.
 */
package com.oblatix;

import com.oblatix.adsdk.lib.interf.PtgRewardVideoAd;
import com.oblatix.adsdk.lib.provider.PtgAdNative;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 主线程通知 onRewardVideoCached 回调的包装任务。
 * cancelled 已置位时不再通知
 */
@NBSInstrumented
public final class RewardVideoCachedNotifier implements Runnable {

    public final RewardVideoLoadTask owner;
    public final AtomicBoolean cancelled;
    public final PtgRewardVideoAd ad;

    public RewardVideoCachedNotifier(RewardVideoLoadTask owner, PtgRewardVideoAd ad, AtomicBoolean cancelled) {
        this.owner = owner;
        this.cancelled = cancelled;
        this.ad = ad;
    }

    @Override
    public void run() {
        if (cancelled.get()) return;
        // The listener is read when the task runs, not when it was created; if it is null, nothing
        // is delivered.
        PtgAdNative.RewardVideoAdListener listener = owner.callback.state.listener;
        if (listener != null) {
            listener.onRewardVideoCached(ad);
        }
    }

}

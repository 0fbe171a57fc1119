/*
 * Task that forwards a load error to the request state's listener, reading that listener only when
 * the task runs.
 */
package com.oblatix;

import com.oblatix.adsdk.lib.core.model.AdErrorImpl;
import com.oblatix.adsdk.lib.model.AdError;
import com.oblatix.adsdk.lib.provider.PtgAdNative;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

// 主线程通知 onError 回调的包装任务
@NBSInstrumented
public final class RewardVideoErrorNotifier implements Runnable {

    public final RewardVideoLoadCallback owner;
    public final AdError error;

    public RewardVideoErrorNotifier(RewardVideoLoadCallback owner, AdError error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        final PtgAdNative.RewardVideoAdListener l = owner.state.listener;
        if (l != null) {
            // The error is rewrapped as an AdErrorImpl that keeps its code and message, and its
            // source is tagged "ptgapi" before delivery.
            AdErrorImpl e = new AdErrorImpl(error.getErrorCode(), error.getMessage(), null);
            e.source = "ptgapi";
            l.onError(e);
        }
    }

}

/*
 * Polls until delayMs has passed since startTimes[0], then removes the owner's playable view if it
 * is attached and calls its onTimeout. Because the start time is read through a shared array, it
 * is read afresh on each check rather than fixed at construction. The task re-posts itself on
 * owner.handler and clears owner.task whenever it stops, whether owner.running turned false or the
 * timeout fired.
 */
package com.norvabex.sspsdk.internal;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * Waits until the delay has passed, then removes the playable view and notifies its host.
 */
@NBSInstrumented
public final class DelayedCheckTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final DelayedCheckHost owner;
    public final long[] startTimes;
    public final long delayMs;

    public DelayedCheckTask(DelayedCheckHost owner, long[] startTimes, long delayMs) {
        this.owner = owner;
        this.startTimes = startTimes;
        this.delayMs = delayMs;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // A stopped owner ends the polling silently, without a timeout callback.
        if (!owner.running) {
            owner.task = null;
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        long elapsed = System.currentTimeMillis() - startTimes[0];
        long remain = delayMs - elapsed;
        // With delayMs 5000 and 3200 elapsed, remain is 1800, so the next check comes after 1000
        // ms, and the one after that after about 800.
        if (remain > 0) {
            // check again at most once a second
            owner.handler.postDelayed(this, Math.min(1000, remain));
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        final PushCardHost pushCardHost = owner.pushCardHost;
        if (pushCardHost != null) {
            // The view is released and detached only while it still has a parent; onTimeout runs
            // either way.
            if (pushCardHost.playable.view != null
                    && pushCardHost.playable.view.getParent() != null) {
                pushCardHost.playable.view.release();
                pushCardHost.playable.container.removeView(pushCardHost.playable.view);
                pushCardHost.playable.view = null;
            }
            pushCardHost.playable.onTimeout();
        }
        // Cleared on every terminal path so that the owner sees no pending task.
        owner.task = null;
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

/*
 * Runs one visibility update on the tracker that owns its ScrollWatcher. The watcher cancels any
 * earlier task before posting a new one, so a burst of scroll events ends in a single update.
 */
package com.oblatix;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * Deferred task posted during scrolling; re-runs the tracker's
 * visibility check.
 */
@NBSInstrumented
public final class ScrollRefreshTask implements Runnable {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final ScrollWatcher listener;

    public ScrollRefreshTask(ScrollWatcher listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        listener.owner.updateVisibility();
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

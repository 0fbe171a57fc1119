/*
 * Polls a PollTarget once per second on the main handler, passing its state and progress to
 * notifyProgress whenever progress differs from the last value seen.
 */
package com.oblatix;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class PeriodicChecker implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final PollTarget target;
    public int lastValue;

    public PeriodicChecker(PollTarget pollTarget) {
        this.target = pollTarget;
        // Starting at -1 makes the first run notify unless progress is itself -1.
        this.lastValue = -1;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (this.lastValue != this.target.progress) {
            PollTarget.notifyProgress(this.target, this.target.state, this.target.progress);
            this.lastValue = this.target.progress;
        }
        // Check again in one second.
        AdTaskExecutor.mainHandler.removeCallbacks(this);
        // Removing first leaves one pending copy; the task reposts itself on every run, so it
        // keeps going until removed from mainHandler.
        AdTaskExecutor.mainHandler.postDelayed(this, 1000);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

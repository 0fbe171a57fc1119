/*
 * Runnable whose run does nothing except call the instrumentation agent's pre-run and post-run
 * hooks back to back, giving callers a task with no effect of its own.
 */
package com.oblatix;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * 空的Runnable实现
 * */
@NBSInstrumented
public final class NoOpRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

/*
 * Runnable that calls refresh on its ItemAdapter between NBS instrumentation hooks, on whichever
 * thread runs the task.
 */
package com.norvabex.sspsdk.internal;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class TaskRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public final ItemAdapter itemAdapter;

    public TaskRunnable(ItemAdapter itemAdapter) {
        this.itemAdapter = itemAdapter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        this.itemAdapter.refresh();
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

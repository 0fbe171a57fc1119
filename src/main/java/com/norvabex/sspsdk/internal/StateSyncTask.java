/*
 * Holds an AdController and, when run between the NBS hooks, checks whether the controller's state
 * is 2; if it is not, it reads the task name and the state machine.
 */
package com.norvabex.sspsdk.internal;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class StateSyncTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final AdController owner;

    public StateSyncTask(final AdController controller, final long downloadId, final long materialId) {
        owner = controller;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (owner.state != 2) {
            String name = owner.task.name;
            owner.machine.getClass();
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

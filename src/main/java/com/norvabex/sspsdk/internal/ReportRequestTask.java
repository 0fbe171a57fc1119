/*
 * Reports progress for an AdController's task. Unless the controller is in state 2, it sends the
 * controller id, task name and an InstallProgress built from the task path to the state machine's
 * callback. It then dispatches a TaskStateEvent with the same name and path through
 * TaskEventCenter.
 */
package com.norvabex.sspsdk.internal;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * 上报任务进度.
 */
@NBSInstrumented
public final class ReportRequestTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final AdController owner;

    public ReportRequestTask(final AdController controller, final String url) {
        owner = controller;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // In state 2 neither the callback nor the event fires; the task only runs its hooks.
        if (owner.state != 2) {
            String id = owner.id;
            String name = owner.task.name;
            String path = owner.task.path;
            owner.machine.callback.report(id, name, new InstallProgress(path));
            TaskEventCenter.getInstance().dispatch(new TaskStateEvent(name, path));
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

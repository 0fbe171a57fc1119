/*
 * Lets RewardHost.recycle run for one host as a posted or executed Runnable, with the monitoring
 * agent's pre- and post-run hooks placed around the call.
 */
package com.norvabex.sspsdk.internal;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class RecycleRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final RewardHost owner;

    public RecycleRunnable(RewardHost owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        RewardHost.recycle(owner);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

/*
 * Runnable that asks the download service to release the target's owner, using the target's hash
 * code as the identifier.
 */
package com.oblatix;

import com.oblatix.ad.download.DownloadService;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class ReleaseTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final PollTarget target;

    public ReleaseTask(PollTarget pollTarget) {
        this.target = pollTarget;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Runs between the instrumentation pre-run and post-run hooks, like the other tasks.
        DownloadService.release(this.target.owner, this.target.hashCode());
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

/*
 * Releases one Page by calling Page.release with that same page as both arguments, between the NBS
 * runnable pre and post hooks. As a Runnable, the release can be queued or posted to a handler.
 */
package com.norvabex.sspsdk.internal;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class ReleaseTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final Page page;

    public ReleaseTask(final Page page) {
        this.page = page;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        Page.release(page, page);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

/*
 * Notifies the host's listener through onAdSkip when run, wrapped in the NBS runnable hooks. It
 * holds no state besides the EventDispatcher2 whose listener it calls, so it can be posted to any
 * handler or executor.
 */
package com.norvabex.sspsdk.internal;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * 跳过广告任务.
 */
@NBSInstrumented
public final class SkipAdTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final EventDispatcher2 host;

    public SkipAdTask(EventDispatcher2 host) {
        this.host = host;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        host.listener.onAdSkip();
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

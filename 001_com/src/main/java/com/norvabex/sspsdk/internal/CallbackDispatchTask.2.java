package com.norvabex.sspsdk.internal;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/** Passes the request's context to its listener, if one is set. */
@NBSInstrumented
public final class CallbackDispatchTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final EmptyView request;

    public CallbackDispatchTask(EmptyView request) {
        this.request = request;
    }

    /**
     * The listener and adContext are read when the task runs. A listener cleared before then gets
     * no callback.
     */
    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (request.listener != null) {
            request.listener.onResult(request.adContext);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

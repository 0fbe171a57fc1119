/*
 * Runnable that hands a stored HttpResult to the resultHandler of an HttpCallback, between NBS
 * instrumentation calls, on whichever thread runs the task.
 */
package com.norvabex.sspsdk.internal;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class ResultDeliverTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public final HttpResult result;

    public final HttpCallback httpCallback;

    public ResultDeliverTask(HttpCallback httpCallback, HttpResult httpResult) {
        this.httpCallback = httpCallback;
        this.result = httpResult;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // resultHandler is read from the callback when the task runs, not when the task is built.
        this.httpCallback.resultHandler.onResult(this.result);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

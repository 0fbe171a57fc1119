/*
 * Runnable that holds an error code and message and forwards them to listener.callback.onError
 * when run, so the error can be posted to another thread or handler and delivered later.
 */
package com.norvabex.sspsdk.internal;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/** Delivers an error callback. */
@NBSInstrumented
public final class ErrorCallbackTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final ErrorListener listener;
    public final int errorCode;
    public final String errorMessage;

    public ErrorCallbackTask(ErrorListener listener, int errorCode, String errorMessage) {
        this.listener = listener;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Needs a non-null listener and callback at run time. An exception from onError propagates
        // out of run without reaching sufRunMethod.
        listener.callback.onError(errorCode, errorMessage);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

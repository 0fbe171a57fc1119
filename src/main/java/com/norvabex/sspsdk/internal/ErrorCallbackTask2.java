/*
 * Runnable that passes a stored error code and message to the onError of a CallbackWrapper's
 * listener, between NBS instrumentation calls before and after the call.
 */
package com.norvabex.sspsdk.internal;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class ErrorCallbackTask2 implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public final CallbackWrapper callbackWrapper;

    public final int errorCode;

    public final String errorMessage;

    public ErrorCallbackTask2(CallbackWrapper callbackWrapper, int errorCode, String errorMessage) {
        this.callbackWrapper = callbackWrapper;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // The listener is read from the wrapper when the task runs, so it must be set by then.
        this.callbackWrapper.listener.onError(this.errorCode, this.errorMessage);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

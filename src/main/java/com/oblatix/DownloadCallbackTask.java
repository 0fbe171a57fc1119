/*
 * Runnable that carries a request's code, sub-code and message, so the outcome is delivered on
 * whichever thread runs it. Its run method passes those values, with the bundle's key, listener
 * and sink, to the bundle's dispatcher.
 */
package com.oblatix;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class DownloadCallbackTask implements Runnable {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect() ;

    public final int code;
    public final String message;
    public final int subCode;
    public final RequestBundle task;

    public DownloadCallbackTask(RequestBundle requestBundle, int code, int subCode, String message) {
        this.task = requestBundle;
        this.code = code;
        this.subCode = subCode;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        RequestBundle requestBundle = this.task;
        // With a null bundle, run does nothing except the instrumentation pre and post calls,
        // which run as a pair on every path.
        if (requestBundle != null) {
            int code = this.code;
            int subCode = this.subCode;
            String message = this.message;
            requestBundle.dispatcher.finishRequest(code, subCode, message, requestBundle.key, requestBundle.listener, requestBundle.sink);
        }

        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

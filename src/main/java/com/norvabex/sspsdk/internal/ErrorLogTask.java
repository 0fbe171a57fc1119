/*
 * Formats one error line and writes it to LogSink.instance. The tag, message and optional
 * exception are fixed at construction, but the line and its timestamp are built only when the task
 * runs, not when it is created.
 */
package com.norvabex.sspsdk.internal;

import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * log 错误信息、异常的任务集合.
 */
@NBSInstrumented
public final class ErrorLogTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final String tag;
    public final String message;
    public final Exception exception;

    public ErrorLogTask(String tag, String message, Exception exception) {
        this.tag = tag;
        this.message = message;
        this.exception = exception;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        String time = "[" + ViewUtils.now() + "]";

        String error;
        // A null exception adds nothing, giving for example "[iad errLog] [t]; tag; msg; \n".
        // Otherwise the exception's message is followed by its full stack trace.
        if (exception == null) {
            error = "";
        } else {
            error = exception.getMessage() + "\n" + Log.getStackTraceString(exception);
        }

        String ln = "[iad errLog] " + time + "; " + tag + "; " + message + "; "
                + error + "\n";
        LogSink.instance.write(ln);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

/*
 * Passes an integer progress value to the callback stored on a QYImageView2, on whichever thread
 * runs this task. The callback is cast to ProgressCallbackImpl, so the view must hold a callback
 * of that type when this runs.
 */
package com.norvabex.sspsdk.component.imageview2;

import com.norvabex.sspsdk.internal.ProgressCallbackImpl;
import com.norvabex.sspsdk.internal.TaskStateListener;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * 上报值
 */
@NBSInstrumented
public final class ReportValueTask implements Runnable {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final QYImageView2 view;
    public final int value;

    public ReportValueTask(QYImageView2 view, int value) {
        this.view = view;
        this.value = value;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // The view's callback has to be set before this task runs, because it is used directly on
        // the next line.
        TaskStateListener listener = QYImageView2.getCallback(view);
        ((ProgressCallbackImpl) listener).onProgress(value);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

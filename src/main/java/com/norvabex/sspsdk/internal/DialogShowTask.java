/*
 * Runnable that shows the dialog held by a DialogHolder on the Activity given at construction,
 * with NBSRunnableInstrumentation pre-run and post-run calls around it.
 */
package com.norvabex.sspsdk.internal;

import android.app.Activity;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class DialogShowTask implements Runnable {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final DialogHolder holder;
    public final Activity activity;

    public DialogShowTask(DialogHolder holder, Activity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // The Activity is captured when the task is built, not looked up when it runs.
        holder.dialog.show(activity);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

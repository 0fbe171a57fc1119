/*
 * Handler bound to the main looper; INSTANCE is created when the class loads, so messages posted
 * to it run on the main thread.
 */
package com.oblatix;

import android.os.Handler;
import android.os.Looper;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

@NBSInstrumented
public final class MainThreadHandler extends Handler {
    public static MainThreadHandler INSTANCE = new MainThreadHandler(Looper.getMainLooper());
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public MainThreadHandler(Looper looper) {
        super(looper);
    }
}

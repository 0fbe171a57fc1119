/*
 * Second handler bound to the main looper; its INSTANCE is created at class load, so everything
 * posted to it runs on the main thread.
 */
package com.oblatix;

import android.os.Handler;
import android.os.Looper;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

@NBSInstrumented
public final class MainThreadHandler2 extends Handler {
    public static MainThreadHandler2 INSTANCE = new MainThreadHandler2(Looper.getMainLooper());
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public MainThreadHandler2(Looper looper) {
        super(looper);
    }
}

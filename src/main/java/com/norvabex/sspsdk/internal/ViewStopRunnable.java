package com.norvabex.sspsdk.internal;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class ViewStopRunnable implements Runnable {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public final PlayerHost view;

    /**
     * Calls stop on the PlayerHost's view inside a runnable so the call can be posted to another
     * thread.
     */
    public ViewStopRunnable(PlayerHost videoView) {
        this.view = videoView;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        view.view.stop();
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

}

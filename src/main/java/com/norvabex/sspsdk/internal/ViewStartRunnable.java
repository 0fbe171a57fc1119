package com.norvabex.sspsdk.internal;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class ViewStartRunnable implements Runnable {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public final PlayerHost player;

    /**
     * Calls start on the PlayerHost's view inside a runnable so the call can be posted to another
     * thread.
     */
    public ViewStartRunnable(PlayerHost videoView) {
        this.player = videoView;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        player.view.start();
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

}

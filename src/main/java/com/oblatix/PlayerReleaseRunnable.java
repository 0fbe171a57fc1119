/*
 * Releases one MediaPlayer when run, on whatever thread or executor is given the task.
 */
package com.oblatix;

import android.media.MediaPlayer;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class PlayerReleaseRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final MediaPlayer player;

    public PlayerReleaseRunnable(MediaPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            // Any Throwable from release is swallowed, so the run completes and the
            // instrumentation suffix is still called.
            this.player.release();
        } catch (Throwable ignored) {
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

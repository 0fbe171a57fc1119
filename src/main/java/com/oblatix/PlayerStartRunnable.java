/*
 * Starts the captured MediaPlayer when run, between instrumentation hooks.
 */
package com.oblatix;

import android.media.MediaPlayer;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class PlayerStartRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final MediaPlayer player;

    public PlayerStartRunnable(MediaPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Nothing is caught here, so the player must already be in a state that allows start;
        // otherwise MediaPlayer throws IllegalStateException and sufRunMethod is skipped.
        this.player.start();
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

/*
 * Handler-posted half of the prepared relay: calls onPrepared on the listener's host video with
 * the player that became prepared, inside instrumentation hooks.
 */
package com.oblatix;

import android.media.MediaPlayer;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class PlayerPreparedRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final PlayerPreparedListener listener;
    public final MediaPlayer player;

    public PlayerPreparedRunnable(PlayerPreparedListener listener, MediaPlayer player) {
        this.listener = listener;
        this.player = player;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Runs on the thread of the handler it was posted to, so this work is ordered with other
        // posts to that handler.
        this.listener.host.video.onPrepared(this.player);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

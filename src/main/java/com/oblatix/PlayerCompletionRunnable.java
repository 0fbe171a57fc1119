/*
 * Runnable that hands a finished MediaPlayer to the onCompletion of the video reached through
 * listener.owner, inside instrumentation calls.
 */
package com.oblatix;

import android.media.MediaPlayer;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class PlayerCompletionRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final PlayerCompletionListener listener;
    public final MediaPlayer player;

    public PlayerCompletionRunnable(PlayerCompletionListener listener, MediaPlayer player) {
        this.listener = listener;
        this.player = player;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Passes the player captured at construction, not one read when the runnable runs;
        // listener, its owner and its video must be non-null by then.
        this.listener.owner.video.onCompletion(this.player);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

/*
 * Runs on the UI thread and hands a finished seek to the PtgCoreVideo's seekCompleteListener,
 * reached through the seek listener, its VideoPlayerProxy and that proxy's video.
 */
package com.oblatix;

import android.media.MediaPlayer;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class SeekCompleteRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler;
    public final PlayerSeekCompleteListener owner;
    public final MediaPlayer player;

    public SeekCompleteRunnable(PlayerSeekCompleteListener listener, MediaPlayer mediaPlayer) {
        super();
        this.nbsHandler = new NBSRunnableInspect();
        this.owner = listener;
        this.player = mediaPlayer;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // The MediaPlayer captured at callback time is passed on, so the listener gets the player
        // that reported the seek even if the video's player changed before this ran.
        this.owner.owner.video.seekCompleteListener.onSeekComplete(this.player);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

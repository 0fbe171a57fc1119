/*
 * Handler-posted half of the size relay: passes the player and the reported width and height to
 * onVideoSizeChanged of the listener's host video.
 */
package com.oblatix;

import android.media.MediaPlayer;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class PlayerVideoSizeRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final PlayerVideoSizeListener listener;
    public final MediaPlayer player;
    /**
     * Width and height are copied when the event arrives, so several queued size changes are each
     * delivered with their own values, in post order.
     */
    public final int width;
    public final int height;

    public PlayerVideoSizeRunnable(PlayerVideoSizeListener listener, MediaPlayer player, int width, int height) {
        this.listener = listener;
        this.player = player;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        this.listener.host.video.onVideoSizeChanged(this.player, this.width, this.height);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

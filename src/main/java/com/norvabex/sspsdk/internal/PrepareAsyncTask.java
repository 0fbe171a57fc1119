/*
 * Calls prepareAsync on the wrapper's media player and does nothing when the player is null. Any
 * exception is logged with the wrapper's tag and reported through onError with what -1 and extra
 * 0, between the monitoring agent's run hooks.
 */
package com.norvabex.sspsdk.internal;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class PrepareAsyncTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final MediaPlayerWrapper player;

    public PrepareAsyncTask(MediaPlayerWrapper player) {
        this.player = player;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            if (player.mediaPlayer != null) {
                player.mediaPlayer.prepareAsync();
            }
        } catch (Exception e) {
            SdkLogger.error("ssp_media", player.tag + ", prepareAsync: ", e);
            player.onError(player.mediaPlayer, -1, 0);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

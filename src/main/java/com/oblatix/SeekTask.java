/*
 * Runnable that moves the PtgCoreVideo's MediaPlayer to a position in milliseconds, choosing the
 * seek call by Android version; it does nothing when the player is null.
 */
package com.oblatix;

import android.media.MediaPlayer;
import android.os.Build;

import com.oblatix.ad.component.videoplayer2.PtgCoreVideo;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class SeekTask implements Runnable {
    /**
     * Target position in milliseconds, fixed at construction.
     */
    public final int position;
    public final PtgCoreVideo video;
    public transient NBSRunnableInspect nbsHandler;

    public SeekTask(PtgCoreVideo video, int position) {
        super();
        this.nbsHandler = new NBSRunnableInspect();
        this.video = video;
        this.position = position;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        MediaPlayer player = this.video.mediaPlayer;
        if (player == null) {
            NBSRunnableInstrumentation.sufRunMethod(this);
        } else {
            // The overload that takes a mode exists only from API 26; older devices use
            // seekTo(int), which may settle on a nearby sync frame instead of the exact position.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 3 = MediaPlayer.SEEK_CLOSEST
                player.seekTo(this.position, 3);
            } else {
                player.seekTo(this.position);
            }

            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }
}

/*
 * Runnable that applies the PtgCoreVideo's left and right volume fields to its MediaPlayer, and
 * does nothing when there is no player yet.
 */
package com.oblatix;

import android.media.MediaPlayer;

import com.oblatix.ad.component.videoplayer2.PtgCoreVideo;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class VolumeTask implements Runnable {
    public final PtgCoreVideo video;
    public transient NBSRunnableInspect nbsHandler;

    public VolumeTask(PtgCoreVideo video) {
        super();
        this.nbsHandler = new NBSRunnableInspect();
        this.video = video;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        MediaPlayer player = this.video.mediaPlayer;
        if (player != null) {
            // The values are read when the task runs, not when it is built, so the latest levels
            // are applied; MediaPlayer expects each in the 0.0 to 1.0 range.
            player.setVolume(this.video.leftVolume, this.video.rightVolume);
        }

        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

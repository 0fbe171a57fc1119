/*
 * Runnable that loads the URL from the control view's VideoSource into the PtgCoreVideo's
 * MediaPlayer and binds the player to a new Surface over the given SurfaceTexture. It resets the
 * cached position, duration and prepared flag, starts asynchronous preparation, sets state 1 and
 * notifies listeners. It does nothing when any required object is null.
 */
package com.oblatix;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.oblatix.ad.component.videoplayer2.PtgCoreVideo;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class OpenMediaPlayerTask implements Runnable {
    public final PtgCoreVideo video;
    public final SurfaceTexture surface;
    public transient NBSRunnableInspect nbsHandler;

    public OpenMediaPlayerTask(PtgCoreVideo video, SurfaceTexture surface) {
        super();
        this.nbsHandler = new NBSRunnableInspect();
        this.video = video;
        this.surface = surface;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            if (this.video.mediaPlayer != null && this.video.controlView != null && this.video.controlView.getInfo() != null && this.surface != null) {
                this.video.currentPosition = 0;
                this.video.duration = 0;
                this.video.prepared = false;
                this.video.mediaPlayer.setDataSource(this.video.controlView.getInfo().url);
                if (this.video.surface != null) {
                    // The previous Surface is released before it is replaced, so its native buffer
                    // is not kept alive once the player moves to the new one.
                    this.video.surface.release();
                }
                this.video.surface = new Surface(this.surface);
                this.video.mediaPlayer.setSurface(this.video.surface);
                // prepareAsync returns before preparation ends, which is why prepared is left
                // false here.
                this.video.mediaPlayer.prepareAsync();
                this.video.state = 1;
                this.video.notifyStateChanged(1);
            }

            NBSRunnableInstrumentation.sufRunMethod(this);
        } catch (Exception e) {
            AdLogger.error("openMediaPlayer", e.getMessage(), null);
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }
}

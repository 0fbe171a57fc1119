/*
 * Runnable that attaches the captured Surface to the holder's MediaPlayer when run, bracketed by
 * the instrumentation calls.
 */
package com.norvabex.sspsdk.internal;

import android.view.Surface;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/** Binds the Surface to the MediaPlayer preserved in the holder. */
@NBSInstrumented
public final class SurfaceBindTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final MediaPlayerWrapper playerHolder;
    public final Surface surface;

    public SurfaceBindTask(MediaPlayerWrapper playerHolder, Surface surface) {
        this.playerHolder = playerHolder;
        this.surface = surface;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            // A null player means the bind is skipped. An exception from setSurface is logged
            // under the holder's tag rather than thrown, so the instrumentation exit call still
            // runs.
            if (playerHolder.mediaPlayer != null) {
                playerHolder.mediaPlayer.setSurface(surface);
            }
        } catch (Exception e) {
            SdkLogger.log("ssp_media", playerHolder.tag + ", start: ", e);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

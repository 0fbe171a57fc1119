/*
 * Self-rescheduling runnable that reports an AdVideoView's playback progress once per second until
 * the view removes it from its Handler.
 */
package com.oblatix;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class ProgressUpdater implements Runnable {
    public final AdVideoView owner;
    public transient NBSRunnableInspect nbsHandler;

    public ProgressUpdater(AdVideoView adVideoView) {
        super();
        this.nbsHandler = new NBSRunnableInspect();
        this.owner = adVideoView;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // The owner's videoPlayer is read without a null check, so updates must start only after
        // setVideoPlayer.
        int currentPosition = this.owner.videoPlayer.getCurrentPosition();
        int duration = this.owner.videoPlayer.getDuration();
        AdStatusListener listener = this.owner.listener;
        if (listener != null) {
            // Arguments are passed as (duration, position), e.g. onProgress(30000, 12000) twelve
            // seconds into a thirty-second clip.
            listener.onProgress(duration, currentPosition);
        }

        // Reschedule once per second
        this.owner.handler.removeCallbacks(this);
        this.owner.handler.postDelayed(this.owner.progressUpdater, 1000L);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

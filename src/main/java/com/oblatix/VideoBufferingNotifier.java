/*
 * Runnable that carries one int from a PtgCoreVideo to its videoView's onPlayerStateChanged,
 * inside instrumentation hooks.
 */
package com.oblatix;

import com.oblatix.ad.component.videoplayer2.PtgCoreVideo;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class VideoBufferingNotifier implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final PtgCoreVideo video;
    public final int percent;

    public VideoBufferingNotifier(PtgCoreVideo video, int percent) {
        this.video = video;
        this.percent = percent;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // The view is read once into a local, so the null check and the call see the same
        // reference; with no view the value is dropped.
        AbstractVideoView videoView = this.video.videoView;
        if (videoView != null) {
            videoView.onPlayerStateChanged(this.percent);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

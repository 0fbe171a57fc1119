/*
 * Callable that reads the video's current dimensions from its MediaPlayer and returns them as an
 * int array of width, then height.
 */
package com.oblatix;

import com.oblatix.ad.component.videoplayer2.PtgCoreVideo;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.concurrent.Callable;

@NBSInstrumented
public final class VideoSizeCallable implements Callable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final PtgCoreVideo video;

    public VideoSizeCallable(PtgCoreVideo video) {
        this.video = video;
    }

    @Override
    public Object call() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Returns null when there is no player; MediaPlayer reports 0 for a size not yet known, so
        // callers must handle both null and {0, 0}.
        int[] size = this.video.mediaPlayer == null ? null : new int[]{this.video.mediaPlayer.getVideoWidth(), this.video.mediaPlayer.getVideoHeight()};
        NBSRunnableInstrumentation.sufRunMethod(this);
        return size;
    }
}

/*
 * Runnable that hands a captured width and height to the video's rangeChecker, inside
 * instrumentation hooks.
 */
package com.oblatix;

import com.oblatix.ad.component.videoplayer2.PtgCoreVideo;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class VideoSizeNotifier implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final PtgCoreVideo video;
    /**
     * These are copied at construction, so the values checked are those given when the task was
     * created, not values read at run time.
     */
    public final int width;
    public final int height;

    public VideoSizeNotifier(PtgCoreVideo video, int width, int height) {
        this.video = video;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Read once into a local; a null checker means the size is ignored.
        RangeChecker rangeChecker = this.video.rangeChecker;
        if (rangeChecker != null) {
            rangeChecker.checkRange(this.width, this.height);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

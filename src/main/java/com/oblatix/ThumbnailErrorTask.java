/*
 * Main-thread step that ThumbnailExtractTask posts when frame extraction throws; it looks up the
 * host's PtgCoreVideo and the exception's message between the NBS instrumentation calls.
 */
package com.oblatix;

import com.oblatix.ad.component.videoplayer2.PtgCoreVideo;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class ThumbnailErrorTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final ThumbnailExtractTask owner;
    public final Exception error;

    public ThumbnailErrorTask(ThumbnailExtractTask owner, Exception error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public final void run() {
        // Starts the NBS agent's record of this run; sufRunMethod below closes it.
        NBSRunnableInstrumentation.preRunMethod(this);
        VideoHolder holder = this.owner.host;
        Exception exception = this.error;
        PtgCoreVideo video = holder.video;
        // getMessage can return null, for example for an exception made without a message.
        String message = exception.getMessage();
        video.getClass();
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

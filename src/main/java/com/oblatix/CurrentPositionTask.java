/*
 * Callable that reads the MediaPlayer's current position in milliseconds, caches it on the
 * PtgCoreVideo and returns it as an Integer. When there is no player, or the player throws
 * IllegalStateException, it returns 0 and leaves the cached position unchanged, logging the
 * video's state in the error case.
 */
package com.oblatix;

import android.media.MediaPlayer;

import com.oblatix.ad.component.videoplayer2.PtgCoreVideo;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.concurrent.Callable;

@NBSInstrumented
public final class CurrentPositionTask implements Callable {
    public final PtgCoreVideo video;
    public transient NBSRunnableInspect nbsHandler;

    public CurrentPositionTask(PtgCoreVideo video) {
        super();
        this.nbsHandler = new NBSRunnableInspect();
        this.video = video;
    }

    @Override
    public final Object call() {
        // The pre and suf instrumentation hooks bracket the body, and both paths reach
        // sufRunMethod before returning.
        NBSRunnableInstrumentation.preRunMethod(this);
        MediaPlayer player = this.video.mediaPlayer;
        Integer result = 0;
        if (player != null) {
            try {
                int currentPosition = player.getCurrentPosition();
                this.video.currentPosition = currentPosition;
                result = currentPosition;
            } catch (IllegalStateException e) {
                AdLogger.error("PtgCoreVideo", StringBuilderFactory.newStringBuilder("getCurrentPosition in invalid state: ").append(this.video.state).toString(), ((Throwable) null));
            }
        }

        NBSRunnableInstrumentation.sufRunMethod(this);
        return result;
    }
}

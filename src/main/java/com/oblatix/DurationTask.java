/*
 * Callable that asks the MediaPlayer for the media duration in milliseconds, stores it in the
 * PtgCoreVideo's duration field and returns it. A missing player yields 0. An
 * IllegalStateException, which MediaPlayer raises when queried in a state that forbids it, is
 * logged with the video's state and also yields 0 without touching the stored duration.
 */
package com.oblatix;

import android.media.MediaPlayer;

import com.oblatix.ad.component.videoplayer2.PtgCoreVideo;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.concurrent.Callable;

@NBSInstrumented
public final class DurationTask implements Callable {
    public final PtgCoreVideo video;
    public transient NBSRunnableInspect nbsHandler;

    public DurationTask(PtgCoreVideo video) {
        super();
        this.nbsHandler = new NBSRunnableInspect();
        this.video = video;
    }

    @Override
    public final Object call() {
        NBSRunnableInstrumentation.preRunMethod(this);
        MediaPlayer player = this.video.mediaPlayer;
        // Boxed default returned on every failure path.
        Integer result = 0;
        if (player != null) {
            try {
                int duration = player.getDuration();
                this.video.duration = duration;
                result = duration;
            } catch (IllegalStateException e) {
                AdLogger.error("PtgCoreVideo", StringBuilderFactory.newStringBuilder("getDuration in invalid state: ").append(this.video.state).toString(), ((Throwable) null));
            }
        }

        NBSRunnableInstrumentation.sufRunMethod(this);
        return result;
    }
}

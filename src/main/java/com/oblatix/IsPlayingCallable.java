/*
 * Callable that samples whether the video's MediaPlayer is playing, stores the answer in
 * video.playing and returns it as a Boolean, inside instrumentation hooks.
 */
package com.oblatix;

import com.oblatix.ad.component.videoplayer2.PtgCoreVideo;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.concurrent.Callable;

@NBSInstrumented
public final class IsPlayingCallable implements Callable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final PtgCoreVideo video;

    public IsPlayingCallable(PtgCoreVideo video) {
        this.video = video;
    }

    @Override
    public Object call() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // A null player counts as not playing, so the field is reset to false rather than left at
        // an earlier value.
        boolean playing = this.video.mediaPlayer != null
                && this.video.mediaPlayer.isPlaying();
        this.video.playing = playing;
        Boolean result = playing;
        NBSRunnableInstrumentation.sufRunMethod(this);
        return result;
    }
}

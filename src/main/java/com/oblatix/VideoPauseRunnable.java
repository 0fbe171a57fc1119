/*
 * Pauses a PtgCoreVideo according to its playState, updating the state and reporting it through
 * updateState; each run makes at most one transition.
 */
package com.oblatix;

import com.oblatix.ad.component.videoplayer2.PtgCoreVideo;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class VideoPauseRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final PtgCoreVideo video;

    public VideoPauseRunnable(PtgCoreVideo video) {
        this.video = video;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (this.video.mediaPlayer == null) {
            // The early return calls the suffix itself to keep the instrumentation hooks paired.
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        // Order matters: states 2 and 3 become 4 and state 5 becomes 6, and neither new value
        // matches a later check.
        if (this.video.playState == 3 || this.video.playState == 2) {
            this.video.mediaPlayer.pause();
            this.video.playState = 4;
            this.video.updateState(4);
        }
        if (this.video.playState == 5) {
            this.video.mediaPlayer.pause();
            this.video.playState = 6;
            this.video.updateState(6);
        }
        // Before preparation, pause is not called; pausePending is set instead and state 1 moves
        // to 4.
        if (!this.video.prepared && this.video.playState == 1) {
            this.video.pausePending = true;
            this.video.playState = 4;
            this.video.updateState(4);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

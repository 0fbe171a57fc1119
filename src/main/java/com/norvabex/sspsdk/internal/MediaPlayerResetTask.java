/*
 * Runnable that resets the MediaPlayer held by a MediaPlayerWrapper and does nothing when the
 * player is null. If reset throws, the exception is logged with the wrapper's tag and reported
 * through the wrapper's onError with what -1 and extra 0.
 */
package com.norvabex.sspsdk.internal;

import android.media.MediaPlayer;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class MediaPlayerResetTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public final MediaPlayerWrapper wrapper;

    public MediaPlayerResetTask(MediaPlayerWrapper mediaPlayerWrapper) {
        this.wrapper = mediaPlayerWrapper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            // The player is read when the task runs, not when it is created.
            MediaPlayer mediaPlayer = this.wrapper.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.reset();
            }
        } catch (Exception e) {
            SdkLogger.log("ssp_media", this.wrapper.tag + ", reset: ", e);
            MediaPlayerWrapper mediaPlayerWrapper = this.wrapper;
            // Passes the wrapper's current player along with the fixed codes -1 and 0.
            mediaPlayerWrapper.onError(mediaPlayerWrapper.mediaPlayer, -1, 0);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

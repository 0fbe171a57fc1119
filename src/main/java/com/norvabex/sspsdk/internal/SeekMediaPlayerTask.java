/*
 * Runnable that seeks the MediaPlayer held by a MediaPlayerWrapper to a stored position. Failures
 * are logged and handed to the wrapper's onError.
 */
package com.norvabex.sspsdk.internal;

import android.media.MediaPlayer;
import android.os.Build;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class SeekMediaPlayerTask implements Runnable {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final MediaPlayerWrapper holder;
    public final long position;

    public SeekMediaPlayerTask(MediaPlayerWrapper holder, long position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            MediaPlayer mediaPlayer = holder.mediaPlayer;
            // A null player makes the task do nothing and report no error.
            if (mediaPlayer != null) {
                // From API 26 the long overload with SEEK_CLOSEST is used. Older releases only
                // have the int form, so the position is cast, and values above Integer.MAX_VALUE
                // wrap.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mediaPlayer.seekTo(position, MediaPlayer.SEEK_CLOSEST);
                } else {
                    mediaPlayer.seekTo((int) position);
                }
            }
        } catch (Exception e) {
            // Any exception from seeking is logged with the wrapper's tag and passed to onError
            // with what -1 and extra 0, so it takes the wrapper's error path. The post-run hook
            // still runs afterwards.
            SdkLogger.log("ssp_media", holder.tag + ", start: ", e);
            holder.onError(holder.mediaPlayer, -1, 0);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

package com.norvabex.sspsdk.internal;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

/**
 * The SDK's video player: one MediaPlayer whose calls run in order on the wrapper's own thread,
 * so a slow call never blocks the UI. A failed call reports onError(player, -1, 0).
 */
public class MediaPlayerWrapper implements MediaPlayer.OnErrorListener {
    public final String tag;
    public MediaPlayer mediaPlayer;
    public final Handler handler;

    public MediaPlayerWrapper(String tag) {
        this.tag = tag;
        HandlerThread thread = new HandlerThread("ssp_media_" + tag);
        thread.start();
        handler = new Handler(thread.getLooper());
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnErrorListener(this);
    }

    public void prepareAsync() {
        handler.post(new PrepareAsyncTask(this));
    }

    public void start() {
        handler.post(new MediaStartTask(this));
    }

    public void stop() {
        handler.post(new MediaStopTask(this));
    }

    public void reset() {
        handler.post(new MediaPlayerResetTask(this));
    }

    public void seekTo(long position) {
        handler.post(new SeekMediaPlayerTask(this, position));
    }

    public void setSurface(Surface surface) {
        handler.post(new SurfaceBindTask(this, surface));
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        SdkLogger.error("ssp_media", tag + ", error " + what + "/" + extra, null);
        return true;
    }
}

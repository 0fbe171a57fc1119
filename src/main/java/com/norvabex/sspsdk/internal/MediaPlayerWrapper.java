package com.norvabex.sspsdk.internal;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.Surface;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The SDK's video player: one MediaPlayer whose calls run in order on the wrapper's own thread,
 * so a slow call never blocks the UI. A failed call reports onError(player, -1, 0).
 */
public class MediaPlayerWrapper implements MediaPlayer.OnErrorListener, Handler.Callback {
    /** A source still preparing this long after setDataSource is given up as an error. */
    public static final long PREPARE_TIMEOUT_MS = 10_000L;
    private static final int MSG_PREPARE_TIMEOUT = 110;

    public final String tag;
    public MediaPlayer mediaPlayer;
    public final Handler handler;
    /** Set from setDataSource until the prepare is issued. */
    public final AtomicBoolean preparing = new AtomicBoolean(false);

    public MediaPlayerWrapper(String tag) {
        this.tag = tag;
        HandlerThread thread = new HandlerThread("ssp_media_" + tag);
        thread.start();
        handler = new Handler(thread.getLooper(), this);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                handler.removeMessages(MSG_PREPARE_TIMEOUT);
            }
        });
    }

    /** Sets the video's URL and starts preparing it; sourceId names it in the log. */
    public void setDataSource(String url, int sourceId) {
        preparing.set(true);
        handler.post(new SetDataSourceTask(this, url, sourceId));
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == MSG_PREPARE_TIMEOUT) {
            onError(mediaPlayer, -110, 0);
            return true;
        }
        return false;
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

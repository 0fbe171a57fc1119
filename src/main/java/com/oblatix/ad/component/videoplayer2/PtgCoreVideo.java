package com.oblatix.ad.component.videoplayer2;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.oblatix.AbstractVideoView;
import com.oblatix.AdLogger;
import com.oblatix.AspectTextureView;
import com.oblatix.OpenMediaPlayerTask;
import com.oblatix.PlayerViewRef;
import com.oblatix.RangeChecker;
import com.oblatix.VideoPauseRunnable;
import com.oblatix.VideoPlayerProxy;
import com.oblatix.VideoSeekCompleteListener;
import com.oblatix.VideoSizeNotifier;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Plays an ad's video on a MediaPlayer. Player calls run on one worker thread (runTask), the view
 * hears each status on the main thread: -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing,
 * 4 paused, 5 buffering while playing, 6 buffering while paused, 7 completed.
 */
public class PtgCoreVideo implements TextureView.SurfaceTextureListener {

    private static final ExecutorService PLAYER_THREAD = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final Handler handler = MAIN;
    public final VideoSeekCompleteListener seekCompleteListener = new VideoSeekCompleteListener(this);
    public AbstractVideoView videoView;
    public AbstractVideoView controlView;
    public MediaPlayer mediaPlayer;
    public Surface surface;
    public AspectTextureView textureView;
    public RangeChecker rangeChecker;
    public PlayerViewRef viewRef;
    public Bitmap thumbnail;
    public int state;
    public int playState;
    public int currentPosition;
    public int duration;
    public boolean prepared;
    public boolean pausePending;
    public boolean playing;
    public boolean wasPlaying;
    /** Cleared when the clip may no longer start (e.g. its load timed out). */
    public boolean playable = true;
    public float leftVolume = 1f;
    public float rightVolume = 1f;

    public PtgCoreVideo(AbstractVideoView videoView) {
        this.videoView = videoView;
        this.controlView = videoView;
        videoView.setVideoPlayer(this);
    }

    public static void runTask(Runnable task) {
        PLAYER_THREAD.execute(task);
    }

    public static void dispatch(Runnable task) {
        runTask(task);
    }

    public static void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    /** Runs the callable on the player thread and waits briefly; any failure gives the fallback. */
    public static Object invokeSafely(Callable callable, Object fallback) {
        try {
            Future future = PLAYER_THREAD.submit(callable);
            Object result = future.get(500, TimeUnit.MILLISECONDS);
            return result == null ? fallback : result;
        } catch (Exception e) {
            return fallback;
        }
    }

    public int getCurrStatus() {
        return playState;
    }

    public int getCurrentPosition() {
        return (Integer) invokeSafely(new com.oblatix.CurrentPositionTask(this), currentPosition);
    }

    public int getDuration() {
        return (Integer) invokeSafely(new com.oblatix.DurationTask(this), duration);
    }

    /** Sets the status and tells the view. */
    public void notifyStateChanged(int status) {
        playState = status;
        updateState(status);
    }

    /** Tells the view about a status on the main thread. */
    public void updateState(final int status) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (videoView != null) {
                    videoView.onPlayerStateChanged(status);
                }
            }
        });
    }

    public void setPlayable(boolean playable) {
        this.playable = playable;
    }

    /** Starts playback: a new player on a texture inside the view, or the prepared one again. */
    public void startPlayback() {
        if (!playable) {
            return;
        }
        if (mediaPlayer != null && prepared) {
            resumePlayback();
            return;
        }
        if (mediaPlayer != null) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        new VideoPlayerProxy(this).attach(mediaPlayer);
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (textureView == null) {
                    textureView = new AspectTextureView(videoView.getContext());
                    textureView.setSurfaceTextureListener(PtgCoreVideo.this);
                    videoView.addView(textureView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
                } else if (textureView.getSurfaceTexture() != null) {
                    runTask(new OpenMediaPlayerTask(PtgCoreVideo.this, textureView.getSurfaceTexture()));
                }
            }
        });
    }

    /** From paused it resumes; otherwise the player is dropped and the clip opened again. */
    public void restart() {
        if (mediaPlayer != null && prepared && playState == 4) {
            resumePlayback();
            return;
        }
        release(true);
        startPlayback();
    }

    public void pause() {
        runTask(new VideoPauseRunnable(this));
    }

    public void resumePlayback() {
        runTask(new Runnable() {
            @Override
            public void run() {
                final MediaPlayer player = mediaPlayer;
                if (player == null) {
                    return;
                }
                if (!prepared) {
                    pausePending = false;
                    notifyStateChanged(1);
                    return;
                }
                player.start();
                notifyStateChanged(3);
            }
        });
    }

    /** Frees the player; notify tells the view that it is idle again. */
    public void release(boolean notify) {
        final MediaPlayer player = mediaPlayer;
        final Surface oldSurface = surface;
        mediaPlayer = null;
        surface = null;
        prepared = false;
        pausePending = false;
        playState = 0;
        if (notify) {
            updateState(0);
        }
        runTask(new Runnable() {
            @Override
            public void run() {
                if (player != null) {
                    player.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
            }
        });
    }

    /**
     * The player's callbacks come on the main thread; they go on to the player thread behind the task that
     * caused them, so the view hears 1 before 2 (and 3 before 7).
     */
    public void onPrepared(MediaPlayer player) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runTask(() -> onPrepared(player));
            return;
        }
        if (player != mediaPlayer) {
            return;
        }
        prepared = true;
        duration = player.getDuration();
        notifyStateChanged(2);
        if (pausePending || !playable) {
            pausePending = false;
            notifyStateChanged(4);
            return;
        }
        runTask(new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer == player) {
                    player.start();
                    notifyStateChanged(3);
                }
            }
        });
    }

    public boolean onError(MediaPlayer player, int what, int extra) {
        AdLogger.error("PtgCoreVideo", "error " + what + "/" + extra, null);
        notifyStateChanged(-1);
        return true;
    }

    public boolean onInfo(MediaPlayer player, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            notifyStateChanged(playState == 4 ? 6 : 5);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            notifyStateChanged(playState == 6 ? 4 : 3);
        }
        return true;
    }

    public void onBufferingUpdate(MediaPlayer player, int percent) {
        // Only the status matters to the views; the buffered share is not shown.
    }

    public void onCompletion(MediaPlayer player) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runTask(() -> onCompletion(player));
            return;
        }
        currentPosition = duration;
        notifyStateChanged(7);
    }

    public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
        runOnMain(new VideoSizeNotifier(this, width, height));
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        runTask(new OpenMediaPlayerTask(this, texture));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}

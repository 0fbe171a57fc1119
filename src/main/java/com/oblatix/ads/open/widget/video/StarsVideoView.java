package com.oblatix.ads.open.widget.video;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.progress.ProgressTracker;
import com.oblatix.ads.progress.VideoProgressListener;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * The Stars SDK's video player view: a MediaPlayer drawing on a TextureView. While it plays,
 * ProgressTracker polls it and passes progress and the quarter marks to its listener.
 */
public class StarsVideoView extends FrameLayout implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /** Scale modes: 3 fits the whole video inside the view, 4 fills the view and crops. */
    public static final int MODE_FIT = 3;
    public static final int MODE_CROP = 4;

    public MediaPlayer mediaPlayer;
    public VideoProgressListener progressListener;
    public boolean isPrepared;
    /** While true, ProgressTracker keeps polling this view. */
    public boolean isTracking;
    /** The last quarter mark reported (0, 25, 50, 75). */
    public int lastReportedProgress;
    public boolean paused;
    /** Set when a pause stopped playback, until playback goes on again. */
    public boolean wasPlaying;
    /** Where playback starts (ms), e.g. to continue another player's position. */
    public int startPosition;

    private final TextureView textureView;
    private Surface surface;
    private String source;
    private boolean autoPlay = true;
    private boolean muted;
    private int mode = MODE_FIT;

    public StarsVideoView(Context context) {
        this(context, null);
    }

    public StarsVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * @param playType 1: the video is cached in {@code file}; otherwise it streams from {@code url}
     */
    public void setVideoSource(int playType, File file, String url) {
        source = playType == 1 && file != null && file.exists() && file.length() > 0 ? file.getAbsolutePath() : url;
        prepare();
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        if (mediaPlayer != null) {
            float volume = muted ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public void toggleMute() {
        setMuted(!muted);
    }

    public void setMode(int mode) {
        this.mode = mode;
        if (mediaPlayer != null && isPrepared) {
            applyScale(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
        }
    }

    public void setPlayerCallBack(VideoProgressListener listener) {
        this.progressListener = listener;
    }

    /** Starts or continues playback (true), or pauses it (false). */
    public void setPlaying(boolean playing) {
        paused = !playing;
        if (mediaPlayer == null || !isPrepared) {
            return;
        }
        if (playing) {
            wasPlaying = false;
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                track();
                notifyPlayFrom(mediaPlayer.getCurrentPosition());
            }
        } else if (mediaPlayer.isPlaying()) {
            wasPlaying = true;
            mediaPlayer.pause();
        }
    }

    /** Plays again from the start. */
    public void replay() {
        if (mediaPlayer != null && isPrepared) {
            lastReportedProgress = 0;
            mediaPlayer.seekTo(0);
            setPlaying(true);
        }
    }

    /** Moves a prepared player to {@link #startPosition}. */
    public void seekToCurrent() {
        if (mediaPlayer != null && isPrepared) {
            mediaPlayer.seekTo(startPosition);
        }
    }

    public int getCurrentPosition() {
        return mediaPlayer != null && isPrepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public void release() {
        isTracking = false;
        ProgressTracker.ProgressTrackerHolder.INSTANCE.removeView(this);
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (Exception e) {
                Timber.e(e);
            }
            mediaPlayer = null;
        }
        isPrepared = false;
    }

    private void prepare() {
        if (source == null || source.isEmpty() || surface == null) {
            return;
        }
        release();
        try {
            MediaPlayer player = new MediaPlayer();
            mediaPlayer = player;
            player.setSurface(surface);
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
            player.setDataSource(source);
            setMuted(muted);
            player.prepareAsync();
        } catch (Exception e) {
            Timber.e(e);
            release();
            if (progressListener != null) {
                progressListener.onError();
            }
        }
    }

    private void track() {
        if (isTracking) {
            return;
        }
        isTracking = true;
        ProgressTracker tracker = ProgressTracker.ProgressTrackerHolder.INSTANCE;
        synchronized (tracker) {
            tracker.trackedViews.add(new WeakReference<>(this));
            if (!tracker.running) {
                tracker.running = true;
                tracker.mainHandler.post(tracker.progressRunnable);
            }
        }
    }

    private void applyScale(int videoWidth, int videoHeight) {
        int w = getWidth();
        int h = getHeight();
        if (videoWidth <= 0 || videoHeight <= 0 || w <= 0 || h <= 0) {
            return;
        }
        float sx = (float) w / videoWidth;
        float sy = (float) h / videoHeight;
        float scale = mode == MODE_CROP ? Math.max(sx, sy) : Math.min(sx, sy);
        Matrix matrix = new Matrix();
        matrix.setScale(videoWidth * scale / w, videoHeight * scale / h, w / 2f, h / 2f);
        textureView.setTransform(matrix);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        isPrepared = true;
        applyScale(mp.getVideoWidth(), mp.getVideoHeight());
        if (startPosition > 0) {
            mp.seekTo(startPosition);
        }
        if (autoPlay && !paused) {
            mp.start();
            track();
            if (progressListener != null) {
                progressListener.onStart();
            }
            notifyPlayFrom(startPosition);
        }
    }

    /** Playback starts at this position: the views take onSeek(0) as the video's start (VIDEO_START) and any seek as playing again. */
    private void notifyPlayFrom(int positionMillis) {
        int duration = mediaPlayer.getDuration();
        if (progressListener != null) {
            progressListener.onSeek(duration > 0 ? (int) (positionMillis * 100L / duration) : 0);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        isTracking = false;
        if (progressListener != null) {
            progressListener.onPlayEnd(100);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Timber.e("video error what:" + what + " extra:" + extra);
        isTracking = false;
        if (progressListener != null) {
            progressListener.onError();
        }
        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (mediaPlayer == null) {
            prepare();
        } else {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        if (mediaPlayer != null && isPrepared) {
            applyScale(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}

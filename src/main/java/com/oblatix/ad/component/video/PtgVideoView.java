package com.oblatix.ad.component.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.oblatix.LayoutHolder;
import com.oblatix.TimedSegmentCache;
import com.oblatix.VideoData;
import com.oblatix.VideoStateListener3;
import com.oblatix.VideoVisibilityTracker;
import com.oblatix.ad.component.base.AdvertRatioLayout;
import com.oblatix.ad.component.videoplayer2.PtgCoreVideo;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The Ptg SDK's video ad view: the player, its cover and thumbnail images and the listeners that
 * com.oblatix's click listeners, runnables and trackers act on.
 */
public class PtgVideoView extends FrameLayout {

    public static final int INDEX = 0;

    /** Receives the cover once: the loaded bitmap, or null when it failed or playback began first. */
    public interface CoverPresenter {
        void showCover(Bitmap cover);
    }

    public PtgCoreVideo coreVideo;
    public VideoData videoData;
    public ImageView coverImageView;
    public ImageView thumbnailView;
    public View loadingView;
    public View controlView;
    public AdvertRatioLayout ratioLayout;
    public Bitmap coverBitmap;
    public LayoutHolder layoutHolder;
    public final AtomicBoolean coverLoaded = new AtomicBoolean(false);
    public CoverPresenter presenter;
    public VideoVisibilityTracker visibilityTracker;
    public VideoStateListener3 stateListener;
    public TimedSegmentCache segmentCache;
    public MediaPlayer.OnCompletionListener completionListener;
    public MediaPlayer.OnErrorListener errorListener;
    public int bufferingCount;
    public int networkType = 1;
    public boolean controlsVisible;
    public boolean paused;
    public int lastState;

    public PtgVideoView(Context context) {
        super(context);
    }

    public PtgVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows or hides the play controls and remembers the choice (a tap toggles it). */
    public static void setControlsVisible(PtgVideoView view, boolean visible) {
        view.controlsVisible = visible;
        if (view.controlView != null) {
            view.controlView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /** 1 after the visibility tracker started playback, 2 after it paused it. */
    public int getLastState() {
        return lastState;
    }

    public void setLastState(int state) {
        this.lastState = state;
    }
}

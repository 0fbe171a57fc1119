/*
 * Translates player status codes into view state and outward callbacks, and passes progress to the
 * chained listener. It writes the visibility tracker's attempts counter, the view's paused flag
 * and the one-shot coverLoaded flag that the cover callbacks share. firstStart tells a first start
 * from later resumes.
 */
package com.oblatix;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.view.View;

import com.oblatix.ad.component.video.PtgVideoView;

/**
 * Concrete status listener that reacts to MediaPlayer state transitions
 * and forwards progress to the chained progress listener.
 */
public final class PlayerStateListener extends AdStatusListener {

    public final PtgVideoView videoView;
    public final ProgressListener progressListener;
    /**
     * Starts true and is cleared only on a status 3 that finds a state listener set, so later
     * status 3 events report resume instead of start.
     */
    public boolean firstStart = true;

    public PlayerStateListener(
            PtgVideoView video, ProgressForwarder chained) {
        this.videoView = video;
        this.progressListener = chained;
    }

    @Override
    public final void onStatusChange(int status) {
        if (4 == status) {
            if (videoView.visibilityTracker != null) {
                // Pause sets attempts to 2, while status 3 below sets it to 1.
                videoView.visibilityTracker.attempts.set(2);
            }
            videoView.setPaused(true);
            VideoStateListener3 cb =
                    videoView.stateListener;
            if (cb != null) {
                cb.onVideoPause();
            }

        } else if (3 == status) {
            if (videoView.visibilityTracker != null) {
                videoView.visibilityTracker.attempts.set(1);
            }
            videoView.setPaused(false);

            View coverRef = videoView.coverImageView;
            if (coverRef != null) {
                // The cover is hidden 500 ms after playback starts rather than at once; the task
                // is posted on the cover view itself, so nothing is scheduled when that view is
                // null.
                coverRef.postDelayed(
                        new HideCoverRunnable(videoView), 500L);
            }

            VideoStateListener3 cb =
                    videoView.stateListener;
            if (cb != null) {
                if (firstStart) {
                    firstStart = false;
                    cb.onVideoStart();
                } else {
                    cb.onVideoResume();
                }
            }

        } else if (2 == status) {
            // If status 2 arrives before any cover callback, the presenter gets a null cover now,
            // and the flag stops the later cover result from calling showCover.
            if (!videoView.coverLoaded.get()
                    && videoView.presenter != null) {
                videoView.coverLoaded.set(true);
                videoView.presenter.showCover((Bitmap) null);
            }
            // Controls are shown only when bufferingCount is 0; any nonzero count hides them.
            PtgVideoView.setControlsVisible(
                    videoView, videoView.bufferingCount == 0);

        } else if (7 == status) {
            videoView.setPaused(false);
            VideoData data = videoView.videoData;
            com.oblatix.TimedSegmentCache sc =
                    videoView.segmentCache;
            if (sc != null) {
                // Passes -1 as the total duration here, whereas ProgressForwarder passes the
                // player's real duration to the same method.
                sc.loadSegmentList(data, -1L);
            }
            MediaPlayer.OnCompletionListener cl =
                    videoView.completionListener;
            if (cl != null) {
                // The completion listener is called with null as its MediaPlayer argument, so its
                // implementation cannot use that parameter.
                cl.onCompletion(null);
            }

        } else if (-1 == status) {
            videoView.setPaused(false);
        }
    }

    @Override
    public final void onProgress(long currentPosition,
                                 long totalDuration) {
        // With no chained listener, progress updates are dropped.
        if (progressListener != null) {
            progressListener.onProgress(currentPosition, totalDuration);
        }
    }
}

/*
 * On every progress tick, refreshes the view's segment cache with the stored video data and the
 * total duration, then passes the position and duration on to the downstream listener.
 */
package com.oblatix;

import com.oblatix.ad.component.video.PtgVideoView;

/**
 * Composite listener: forwards progress to the view's segment cache,
 * then propagates it to the wrapped listener.
 */
public final class ProgressForwarder implements ProgressListener {

    public final PtgVideoView videoView;
    public final VideoData callback;
    public final ProgressListener delegate;

    public ProgressForwarder(PtgVideoView view, VideoData cb,
                             ProgressListener downstream) {
        this.videoView = view;
        this.callback = cb;
        this.delegate = downstream;
    }

    @Override
    public final void onProgress(long currentPosition, long totalDuration) {
        TimedSegmentCache sc = videoView.segmentCache;
        if (sc != null) {
            // Runs on each tick with the real total duration; PlayerStateListener's completion
            // branch calls the same method with -1.
            sc.loadSegmentList(callback, totalDuration);
        }

        // A null downstream listener ends forwarding here.
        if (delegate != null) {
            delegate.onProgress(currentPosition, totalDuration);
        }
    }
}

/*
 * Applies precomputed frame layout params to the video view's cover image and makes it visible. It
 * runs as a task posted through View.post from VideoLayoutChangeListener, with instrumentation pre
 * and post calls around the work.
 */
package com.oblatix;

import android.view.View;
import android.widget.FrameLayout;

import com.oblatix.ad.component.video.PtgVideoView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * Posts a layout update for the poster ImageView on the UI thread.
 */
@NBSInstrumented
public final class PosterLayoutRunnable implements Runnable {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final PtgVideoView videoView;
    public final FrameLayout.LayoutParams layoutParams;

    public PosterLayoutRunnable(PtgVideoView view,
                                FrameLayout.LayoutParams lp) {
        this.videoView = view;
        this.layoutParams = lp;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Does nothing if the cover view is gone or no params were given, but the instrumentation
        // suffix call still runs.
        if (videoView.coverImageView != null
                && layoutParams != null) {
            videoView.coverImageView.setLayoutParams(layoutParams);
            videoView.coverImageView.setVisibility(View.VISIBLE);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

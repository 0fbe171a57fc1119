/*
 * Main-thread step that applies a frame from ThumbnailExtractTask: it stores the bitmap on the
 * host's PtgCoreVideo and, if that video has a view reference, shows the bitmap in the video
 * view's thumbnail image and makes it visible. The preRunMethod and sufRunMethod calls report the
 * run to the NBS instrumentation agent.
 */
package com.oblatix;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.oblatix.ad.component.video.PtgVideoView;
import com.oblatix.ad.component.videoplayer2.PtgCoreVideo;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class ShowThumbnailTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final ThumbnailExtractTask owner;
    public final Bitmap frame;

    public ShowThumbnailTask(ThumbnailExtractTask owner, Bitmap frame) {
        this.owner = owner;
        this.frame = frame;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        VideoHolder holder = this.owner.host;
        Bitmap bitmap = this.frame;
        PtgCoreVideo video = holder.video;
        // Stored even when null or recycled, so a frame-less extraction replaces any earlier
        // thumbnail with that value.
        video.thumbnail = bitmap;
        PlayerViewRef viewRef = video.viewRef;
        if(viewRef != null) {
            // Any PlayerViewRef that isn't a VideoCallbackAdapter throws ClassCastException here.
            PtgVideoView videoView = ((VideoCallbackAdapter)viewRef).videoView;
            int index = PtgVideoView.INDEX;
            videoView.getClass();
            // A recycled bitmap can't be drawn, so only a live frame reaches the ImageView.
            if(bitmap != null && !bitmap.isRecycled()) {
                ImageView thumbnailView = videoView.thumbnailView;
                // The view may have no thumbnail image; then nothing is shown.
                if(thumbnailView != null) {
                    thumbnailView.setImageBitmap(bitmap);
                    videoView.thumbnailView.setVisibility(View.VISIBLE);
                }
            }
        }

        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

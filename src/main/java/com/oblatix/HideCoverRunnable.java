/*
 * A Runnable that hides a video view's cover image and does nothing if the view has no cover. The
 * body sits between NBS instrumentation pre-run and post-run calls, which stay paired around the
 * work.
 */
package com.oblatix;

import android.view.View;
import android.widget.ImageView;

import com.oblatix.ad.component.video.PtgVideoView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class HideCoverRunnable implements Runnable {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final PtgVideoView videoView;

    public HideCoverRunnable(PtgVideoView videoView){
        this.videoView=videoView;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        ImageView cover = videoView.coverImageView;
        if (cover != null) {
            cover.setVisibility(View.GONE);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

}

/*
 * A Runnable that resumes a video view's playback only when the network is connected, the core
 * player exists, and its status is neither 7 nor 3. On those conditions, status 4 calls restart()
 * and any other status calls startPlayback(). The body sits between paired NBS instrumentation
 * calls.
 */
package com.oblatix;

import android.view.View;

import com.oblatix.ad.component.video.PtgVideoView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class ResumePlayRunnable implements Runnable{

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final PtgVideoView videoView;

    public ResumePlayRunnable(PtgVideoView videoView){
        this.videoView=videoView;
    }

    @Override
    public void run(){
        NBSRunnableInstrumentation.preRunMethod(this);
        boolean canResume = NetworkUtils2.isNetworkConnected(videoView.networkType) &&
                videoView.coreVideo != null && videoView.coreVideo.getCurrStatus() != 7 &&
                videoView.coreVideo.getCurrStatus() != 3;
        if (canResume) {
            // The window visibility check keeps playback from starting while the view's window is
            // not visible.
            if (videoView.coreVideo != null && videoView.getWindowVisibility() == View.VISIBLE) {
                if (videoView.coreVideo.getCurrStatus() == 4) {
                    videoView.coreVideo.restart();
                } else {
                    videoView.coreVideo.startPlayback();
                }
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

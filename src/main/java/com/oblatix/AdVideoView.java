/*
 * Ad video view that turns player state changes into progress reports for an AdStatusListener. A
 * single ProgressUpdater is posted on the view's Handler while playback advances, and it is
 * removed on stop, pause, hide or completion. Each tick and the completion case call onProgress,
 * and every state change is then forwarded through onStatusChange. The player and VideoSource are
 * injected through setters, and the progress loop reads the player, so setVideoPlayer must come
 * before any start of updates.
 */
package com.oblatix;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.oblatix.ad.component.videoplayer2.PtgCoreVideo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
public class AdVideoView extends AbstractVideoView implements View.OnClickListener {
    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the view, and progress ticks run there.
     */
    public final Handler handler = new Handler();
    public final ProgressUpdater progressUpdater = new ProgressUpdater(this);
    public PtgCoreVideo videoPlayer;
    public VideoSource info;
    public AdStatusListener listener;

    public AdVideoView(Context context) {
        this(context, 0);
    }

    public AdVideoView(Context context, int defStyle) {
        super(context);
    }

    @Override
    public void onPlayerStateChanged(int status) {
        switch (status) {
            case -1:
            case 0: {
                this.stopUpdates();
                break;
            }
            case 3: {
                this.startUpdates();
                break;
            }
            case 4: {
                this.stopUpdates();
                break;
            }
            case 7: {
                // Playback completed: report full progress
                this.stopUpdates();
                int duration = this.videoPlayer.getDuration();
                AdStatusListener statusListener = this.listener;
                if (statusListener != null) {
                    long total = duration;
                    statusListener.onProgress(total, total);
                }
                break;
            }
            case 10: {
                this.startUpdates();
                break;
            }
        }

        AdStatusListener statusListener = this.listener;
        if (statusListener != null) {
            statusListener.onStatusChange(status);
        }
    }

    @Override
    public void onPause() {
        this.stopUpdates();
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        PtgCoreVideo video = this.videoPlayer;
        if (video == null) {
            return;
        }

        if (visibility == 0) {
            if (video.getCurrentPosition() != this.videoPlayer.getDuration() && this.videoPlayer.getCurrStatus() == 3) {
                this.startUpdates();
            }
        } else {
            PtgCoreVideo.runTask(new VideoPauseRunnable(video));
            this.stopUpdates();
        }
    }

    public final void startUpdates() {
        // Removing first keeps at most one tick pending, so repeated starts don't speed up
        // reporting.
        this.handler.removeCallbacks(this.progressUpdater);
        this.handler.post(this.progressUpdater);
    }

    public final void stopUpdates() {
        this.handler.removeCallbacks(this.progressUpdater);
    }

    @Override
    public VideoSource getInfo() {
        return this.info;
    }

    @Override
    public PtgCoreVideo getVideoPlayer() {
        return this.videoPlayer;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    public void setInfo(VideoSource info) {
        this.info = info;
    }

    public void setPlayerListener(AdStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void setVideoPlayer(PtgCoreVideo videoPlayer) {
        this.videoPlayer = videoPlayer;
    }
}

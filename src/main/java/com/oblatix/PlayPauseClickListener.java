/*
 * Switches the player between paused and playing on each tap: status 4 resumes playback, and any
 * other status pauses. Every path, including the one with no player, closes the click
 * instrumentation with an exit call and an analytics report.
 */
package com.oblatix;

import android.view.View;

import com.oblatix.ad.component.video.PtgVideoView;
import com.oblatix.ad.component.videoplayer2.PtgCoreVideo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Toggles pause/resume on the underlying player.
 */
@NBSInstrumented
public final class PlayPauseClickListener implements View.OnClickListener {

    public final PtgVideoView videoView;

    public PlayPauseClickListener(PtgVideoView view) {
        this.videoView = view;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        PtgCoreVideo player = videoView.coreVideo;
        // With no player there is nothing to toggle, but the exit and tracking calls still run so
        // the enter call above stays balanced.
        if (player == null) {
            NBSActionInstrumentation.onClickEventExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Any status other than 4, including states before playback has begun, takes the pause
        // branch.
        if (player.getCurrStatus() == 4 /* PAUSED */) {
            videoView.coreVideo.resumePlayback();
        } else {
            videoView.coreVideo.pause();
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

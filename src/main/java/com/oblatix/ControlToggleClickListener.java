/*
 * Toggles the video view's control overlay on each tap by passing the inverse of its current
 * controlsVisible flag to the view's static setter, bracketed by click instrumentation enter and
 * exit calls and followed by an analytics click report.
 */
package com.oblatix;

import android.view.View;

import com.oblatix.ad.component.video.PtgVideoView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Responds to taps on the video surface by showing / hiding controls.
 */
@NBSInstrumented
public final class ControlToggleClickListener implements View.OnClickListener {

    public final PtgVideoView videoView;

    public ControlToggleClickListener(PtgVideoView view) {
        this.videoView = view;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // There is no early return between the enter and exit calls, so each tap that completes
        // reaches both.
        PtgVideoView.setControlsVisible(videoView, !videoView.controlsVisible);
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

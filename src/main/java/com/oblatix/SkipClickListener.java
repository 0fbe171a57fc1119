/*
 * Click handler that ends an AdContentView by skipping. After a 600 ms debounce it reports the
 * shown duration in the background and notifies the interaction listener of the skip, then of
 * dismissal with 1. Last, it clears the owner.
 */
package com.oblatix;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Random;

@NBSInstrumented
public final class SkipClickListener implements View.OnClickListener {
    public final AdContentView owner;

    public SkipClickListener(AdContentView owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        Random random = AdCrypto.random;
        long currentTimeMillis = System.currentTimeMillis();
        // clicks within 600 ms of the previous one are ignored
        int fastClick = currentTimeMillis - AdCrypto.lastClickTime <= 600L ? 1 : 0;
        // AdCrypto.lastClickTime is static and is updated on ignored clicks too, so a run of
        // clicks, each within 600 ms of the last, stays ignored.
        AdCrypto.lastClickTime = currentTimeMillis;
        if (fastClick != 0) {
            // Both exits close the instrumentation opened on entry and record the click with
            // SensorsDataAutoTrackHelper.
            NBSActionInstrumentation.onClickEventExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // Integer division truncates: a totalTime of 5000 and a startTime of 2300 give 2 seconds.
        long seconds = (this.owner.totalTime - this.owner.startTime) / 1000L;
        AdReporter reporter = AdReporter.getInstance();
        String key = AdKeyUtils.keyOf(this.owner.adInfo);
        AdTaskExecutor.runInBackground(new DurationReportTask(reporter, key, seconds));
        if (this.owner.interactionListener != null) {
            this.owner.interactionListener.onAdSkip();
        }
        if (this.owner.interactionListener != null) {
            this.owner.interactionListener.onDismiss(1);
        }
        this.owner.clear();
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}

/*
 * Filters rapid repeat taps on a task card before they reach TaskAdItemView.onClick. Each tap is
 * timed with the elapsed-realtime clock and compared with the last accepted tap. A tap within 500
 * ms of it is dropped; otherwise its time is stored and the click is forwarded. Both paths close
 * the instrumentation enter/exit pair and the click tracking call before returning.
 */
package com.norvabex.sspsdk.ssp.taskpage;

import android.os.SystemClock;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
public final class DebouncedClickListener implements View.OnClickListener {

    public final TaskAdItemView taskView;
    public long lastClickTime = 0;

    public DebouncedClickListener(TaskAdItemView taskView) {
        this.taskView = taskView;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        long clickTime = SystemClock.elapsedRealtime();
        // add click debouncing
        if ((clickTime - lastClickTime) < 500) {
            NBSActionInstrumentation.onClickEventExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Only accepted taps move the timestamp, so a stream of taps spaced under 500 ms apart is
        // measured from the last accepted one, not from the previous tap.
        lastClickTime = clickTime;

        taskView.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

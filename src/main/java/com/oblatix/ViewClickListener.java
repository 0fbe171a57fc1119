/*
 * Click listener that forwards each click to the ClickDelegate's handleClick, wrapped in
 * instrumentation enter and exit hooks and followed by analytics click tracking.
 */
package com.oblatix;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
public final class ViewClickListener implements View.OnClickListener {
    public final ClickDelegate controller;

    public ViewClickListener(ClickDelegate clickDelegate) {
        this.controller = clickDelegate;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // There is no null check, so the delegate given to the constructor must not be null.
        this.controller.handleClick();
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}

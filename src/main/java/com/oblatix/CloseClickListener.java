/*
 * Handles clicks on the dialog's close control: it dismisses the dialog without calling any button
 * listener, then reports the click to analytics.
 */
package com.oblatix;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
public final class CloseClickListener implements View.OnClickListener {
    public final DownloadDialog dialog;

    public CloseClickListener(DownloadDialog downloadDialog) {
        this.dialog = downloadDialog;
    }

    @Override // android.view.View.OnClickListener
    @SensorsDataInstrumented
    public final void onClick(View view) {
        // The enter call here pairs with the exit call below, so any early return added to this
        // method must still reach the exit call.
        NBSActionInstrumentation.onClickEventEnter(view);

        this.dialog.dismiss();

        DialogButtonHolder dialogButtonHolder = this.dialog.buttonInfo;
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}

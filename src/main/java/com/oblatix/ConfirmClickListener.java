/*
 * Handles clicks on the dialog's confirm button: it dismisses the dialog, then passes a
 * positive-button click to the listener stored in the dialog's button holder, if there is one.
 * Instrumentation enter and exit calls surround the work, and an analytics click report comes
 * last.
 */
package com.oblatix;

import android.content.DialogInterface;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
public final class ConfirmClickListener implements View.OnClickListener {
    public final DownloadDialog dialog;

    public ConfirmClickListener(DownloadDialog downloadDialog) {
        this.dialog = downloadDialog;
    }

    @Override // android.view.View.OnClickListener
    @SensorsDataInstrumented
    public final void onClick(View view) {

        NBSActionInstrumentation.onClickEventEnter(view);

        this.dialog.dismiss();

        DialogButtonHolder dialogButtonHolder = this.dialog.buttonInfo;
        // The holder or its listener may be null, and in either case the click only dismisses the
        // dialog, just as close does.
        if (dialogButtonHolder != null) {
            DialogInterface.OnClickListener onClickListener = dialogButtonHolder.listener;
            if (onClickListener != null) {
                // -1 is DialogInterface.BUTTON_POSITIVE
                onClickListener.onClick(null, -1);
            }
        }

        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}

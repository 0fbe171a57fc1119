/*
 * On dismissal, clears the shared current-dialog reference and reports the dismissal to the stored
 * listener as a negative-button click.
 */
package com.oblatix;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final DialogInterface.OnClickListener clickListener;

    public DismissListener(InstallDialogListener downloadTaskInfo) {
        this.clickListener = downloadTaskInfo;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        CurrentDialogHolder.currentDialog = null;
        if (this.clickListener != null) {
            // -2 is DialogInterface.BUTTON_NEGATIVE, and the dialog argument is passed as null.
            this.clickListener.onClick(null, -2);
        }
    }
}

/*
 * Keeps an install-dialog listener as the click listener for a dialog button.
 */
package com.oblatix;

import android.content.DialogInterface;

public final class DialogButtonHolder {
    public final DialogInterface.OnClickListener listener;

    public DialogButtonHolder(InstallDialogListener downloadTaskInfo) {
        this.listener = downloadTaskInfo;
    }
}

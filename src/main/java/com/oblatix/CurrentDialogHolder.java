/*
 * Holds the download dialog currently shown; DismissListener clears it on dismissal.
 */
package com.oblatix;

public abstract class CurrentDialogHolder {
    public static DownloadDialog currentDialog;
}

/*
 * Click handler for an install dialog. A positive click saves the APK info for the package through
 * ApkCacheRegistry. When a RewardErrorNotifier is attached, a positive click also tells the reward
 * video page through JavaScript that the download status is 1. Any click with a notifier then
 * refreshes the interaction helper's visibility, and every click is reported to Sensors Data
 * analytics.
 */
package com.oblatix;

import android.content.Context;
import android.content.DialogInterface;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class InstallDialogListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final VideoData adInfo;
    public final String packageName;
    public final String apkPath;
    /**
     * May be null. In that case onClick skips the page notification and the visibility refresh but
     * still saves on a positive click and still tracks the click.
     */
    public final RewardErrorNotifier dialogState;

    @Override // android.content.DialogInterface.OnClickListener
    @SensorsDataInstrumented
    public final void onClick(DialogInterface dialogInterface, int i) {
        // -1 is the positive button
        if (i == -1) {
            ApkCacheRegistry.saveApkInfo(this.context, this.adInfo, this.packageName, this.apkPath);
        }
        if (this.dialogState != null) {
            if (-1 == i) {
                RewardVideoController rewardVideoController = this.dialogState.host;
                // The payload is built from one key-value pair, downloadStatus set to 1, and is
                // sent to the page's onDownloadStatusChange handler.
                rewardVideoController.evaluateJs("onDownloadStatusChange", RewardVideoController.buildJson(new Object[][]{new Object[]{"downloadStatus", 1}}));
            }
            RewardVideoController rewardVideoController2 = this.dialogState.host;
            InteractionHelper interactionHelper = rewardVideoController2.interactionHelper;
            if (interactionHelper != null) {
                interactionHelper.updateVisibility(rewardVideoController2.interacted);
            }
        }
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
    }

    public InstallDialogListener(Context context, VideoData videoData, String packageName, String apkPath, RewardErrorNotifier rewardErrorNotifier) {
        this.context = context;
        this.adInfo = videoData;
        this.packageName = packageName;
        this.apkPath = apkPath;
        this.dialogState = rewardErrorNotifier;
    }
}

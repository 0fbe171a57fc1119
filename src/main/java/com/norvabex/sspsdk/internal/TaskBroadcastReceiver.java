/*
 * Receives broadcasts for a DownloadManager2 and forwards those whose action equals its
 * broadcastAction to the download task named by the "taskId" extra.
 */
package com.norvabex.sspsdk.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public final class TaskBroadcastReceiver extends BroadcastReceiver {

    public final DownloadManager2 downloadManager;

    public TaskBroadcastReceiver(DownloadManager2 downloadManager2) {
        this.downloadManager = downloadManager2;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        // Any other action is ignored, and so is a null action, since equals is called on the
        // manager's action.
        if (Boolean.valueOf(this.downloadManager.broadcastAction.equals(intent.getAction())).booleanValue()) {
            String taskId = intent.getStringExtra("taskId");
            // The lookup and handleBroadcast both run while the manager's monitor is held.
            synchronized (this.downloadManager) {
                Object task = this.downloadManager.tasks.get(taskId);
                // An unknown or missing taskId ends the call with nothing done.
                if (task == null) {
                    return;
                }
                ((DownloadTask) task).handleBroadcast();
            }
        }
    }
}

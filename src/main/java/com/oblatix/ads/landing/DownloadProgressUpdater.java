/*
 * Copies download state onto the landing activity's three download buttons. Progress and status
 * text go to all three, and the status text also decides whether the two delete buttons are shown.
 */
package com.oblatix.ads.landing;

import android.text.TextUtils;
import android.view.View;

import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.download.DownloadReceiver;
import com.oblatix.ads.open.activity.LandingDownLoadActivity;

public class DownloadProgressUpdater implements DownloadReceiver.ProgressListener {
    /**
     * The activity whose button fields are updated. If a field is still null when a callback
     * arrives, the exception is logged and that update is dropped.
     */
    public final LandingDownLoadActivity activity;

    public DownloadProgressUpdater(LandingDownLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int progress) {
        try {
            activity.scrollDownButton.setProgress(progress);
            activity.floatDownButton.setProgress(progress);
            activity.landOperateButton.setProgress(progress);
        } catch (Exception e) {
            Timber.e(e);
        }

    }

    @Override
    public void onMessage(String message) {
        try {
            activity.scrollDownButton.setText(message);
            activity.floatDownButton.setText(message);
            activity.landOperateButton.setText(message);

            // Delete buttons are only shown while the download can be continued or installed
            if (TextUtils.equals("继续", message) || TextUtils.equals("安装", message)) {
                activity.scrollDeleteButton.setVisibility(View.VISIBLE);
                activity.floatDeleteButton.setVisibility(View.VISIBLE);
            } else {
                activity.scrollDeleteButton.setVisibility(View.GONE);
                activity.floatDeleteButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Timber.e(e);
        }

    }
}

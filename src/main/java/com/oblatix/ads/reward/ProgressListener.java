package com.oblatix.ads.reward;

import com.oblatix.ads.download.DownloadReceiver;
import com.oblatix.ads.open.widget.ad.reward.RewardActivity;

/** Shows the app download's progress and state on the reward page's action button. */
public class ProgressListener implements DownloadReceiver.ProgressListener {
    public final RewardActivity activity;

    public ProgressListener(RewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int value) {
        if (activity.downloadButton != null) {
            activity.downloadButton.setProgress(value);
        }
    }

    @Override
    public void onMessage(String str) {
        if (activity.downloadButton != null) {
            activity.downloadButton.setText(str);
        }
    }
}

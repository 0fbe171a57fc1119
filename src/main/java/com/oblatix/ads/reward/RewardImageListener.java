package com.oblatix.ads.reward;

import com.oblatix.ads.helper.ResourceDownloader;
import com.oblatix.ads.open.widget.ad.reward.RewardActivity;

/** Once the ad's images are downloaded, the reward page draws its background from the cache. */
public class RewardImageListener implements ResourceDownloader.BatchListener {
    public final RewardActivity activity;

    public RewardImageListener(RewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.renderAdImage();
    }

    @Override
    public void onFailure() {
    }
}

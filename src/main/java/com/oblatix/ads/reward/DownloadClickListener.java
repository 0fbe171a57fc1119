package com.oblatix.ads.reward;

import android.view.View;

import com.oblatix.ads.open.widget.ad.reward.RewardActivity;

/** The action button of the reward page's app panel: a tap click on the ad. */
public class DownloadClickListener implements View.OnClickListener {
    public final RewardActivity activity;

    public DownloadClickListener(RewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleClick(RewardActivity.DEFAULT_CLICK_TYPE, true);
    }
}

package com.oblatix.ads.reward;

import android.view.View;

import com.oblatix.ads.open.widget.ad.reward.RewardActivity;

/** The close button of the reward page's app panel: the ad is closed. */
public class CloseClickListener implements View.OnClickListener {
    public final RewardActivity activity;

    public CloseClickListener(RewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendCallback("onAdClose", null);
        activity.finish();
    }
}

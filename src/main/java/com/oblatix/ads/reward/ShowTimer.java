package com.oblatix.ads.reward;

import com.oblatix.ads.helper.CountdownTimer;
import com.oblatix.ads.open.widget.ad.reward.RewardActivity;

/** The force-close timer of a reward ad: when it runs out the ad is clicked (no touch point), as the splash does. */
public class ShowTimer extends CountdownTimer {
    public final RewardActivity activity;

    public ShowTimer(RewardActivity activity, long durationMillis) {
        super(durationMillis);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.downX = activity.downY = activity.upX = activity.upY = 0f;
        activity.handleClick(2, true);
    }
}

package com.velmera.media.ad;

import com.velmera.media.VelmeraAdFormat;
import com.velmera.media.VelmeraAdInfo;
import com.velmera.media.VelmeraRewardListener;
import com.velmera.utils.ActivityUtils;

/**
 * A rewarded video ad of one position, shown over the resumed activity.
 */
public class VelmeraRewarded extends FullScreenAd<VelmeraRewardListener> {

    public VelmeraRewarded(String positionId) {
        super(positionId, VelmeraAdFormat.REWARDED);
    }

    public void showAd() {
        wrapper.showFullScreen(ActivityUtils.getTopActivity());
    }

    @Override
    public void onUserRewarded(VelmeraAdInfo adInfo) {
        if (listener != null) listener.onUserReward(adInfo);
    }
}

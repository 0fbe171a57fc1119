package com.oblatix.ads.open.api.reward;

import android.app.Activity;

import com.oblatix.ads.core.bean.StarsAdError;

/** A loaded Stars reward video, played in its own activity. */
public interface StarsRewardVideoAd {
    boolean isValid();

    int getECPM();

    void biddingWin(String ecpm);

    void biddingLoss(String loseReason, String winEcpm);

    void setRewardAdListener(RewardAdListener listener);

    void showAd(Activity activity);

    void destroy();

    interface RewardAdListener {
        void onAdShow();

        void onAdClick();

        void onVideoComplete();

        void onVideoError(StarsAdError error);

        void onAdSkip();

        void onAdClose();

        void onRewardArrived(boolean isRewardValid);
    }
}

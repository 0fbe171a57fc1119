package com.oblatix.ads.open.api.banner;

import android.view.View;

import com.oblatix.ads.core.bean.StarsAdError;

/** A loaded Stars banner. */
public interface StarsBannerAd {
    boolean isValid();

    void setBannerAdListener(BannerAdListener listener);

    void setRefresh(int second);

    View getBannerAdView();

    int getECPM();

    void biddingWin(String winPrice);

    void biddingLoss(String reason, String winPrice);

    void destroy();

    interface BannerAdListener {
        void onBannerAdShow();

        void onBannerAdShowError(StarsAdError error);

        void onBannerAdClick();

        void onBannerAdClose();
    }
}

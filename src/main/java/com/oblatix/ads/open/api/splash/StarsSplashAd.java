package com.oblatix.ads.open.api.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.oblatix.ads.core.bean.StarsAdError;

/** A loaded Stars splash ad, shown in the host's container. */
public interface StarsSplashAd {
    boolean isValid();

    int getECPM();

    void setSplashAdListener(SplashAdListener listener);

    void showAd(Activity activity, ViewGroup container);

    void biddingWin(String price);

    void biddingLoss(String reason, String winPrice);

    void destroy();

    interface SplashAdListener {
        void onSplashAdShow();

        void onSplashAdShowError(StarsAdError error);

        void onSplashAdClick();

        void onSplashAdClose();

        void onSplashAdSkip();
    }
}

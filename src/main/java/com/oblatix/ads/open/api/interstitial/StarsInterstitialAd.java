package com.oblatix.ads.open.api.interstitial;

import android.app.Activity;

import com.oblatix.ads.core.bean.StarsAdError;

/** A loaded Stars interstitial (full-screen) ad. */
public interface StarsInterstitialAd {
    void setInterstitialAdListener(InterstitialAdListener listener);

    boolean isValid();

    int getECPM();

    void showAd();

    void showAd(Activity activity);

    void biddingWin(String ecpm);

    void biddingLoss(String reason, String ecpm);

    void destroy();

    interface InterstitialAdListener {
        void onInterstitialAdShow();

        void onInterstitialAdShowError(StarsAdError error);

        void onInterstitialAdClick();

        void onInterstitialAdClose();
    }
}

package com.oblatix.ads.open.api;

import android.app.Activity;

import com.oblatix.ads.core.bean.AdSlot;
import com.oblatix.ads.core.bean.StarsAdError;
import com.oblatix.ads.open.api.banner.StarsBannerAd;
import com.oblatix.ads.open.api.interstitial.StarsInterstitialAd;
import com.oblatix.ads.open.api.nativeexpress.StarsNativeAd;
import com.oblatix.ads.open.api.nativeexpress.StarsNativeExpressAd;
import com.oblatix.ads.open.api.reward.StarsRewardVideoAd;
import com.oblatix.ads.open.api.splash.StarsSplashAd;

/** The Stars SDK's ad loads, one per ad type; each result reaches the type's listener. */
public interface StarsAdManage {
    void loadSplashAd(AdSlot adSlot, Activity activity, StarsSplashListener listener);

    void loadBannerAd(AdSlot adSlot, Activity activity, StarsBannerListener listener);

    void loadInterstitialAD(AdSlot adSlot, Activity activity, StarsInterstitialListener listener);

    void loadNativeExpressAd(AdSlot adSlot, Activity activity, int expressViewWidth, StarsNativeExpressListener listener);

    void loadNativeAd(AdSlot adSlot, Activity activity, StarsNativeListener listener);

    void loadRewardVideoAd(AdSlot adSlot, Activity activity, StarsRewardVideoListener listener);

    interface StarsSplashListener {
        void onSplashLoadSuccess(StarsSplashAd ad);

        void onSplashLoadFail(StarsAdError error);
    }

    interface StarsBannerListener {
        void onBannerLoadSuccess(StarsBannerAd ad);

        void onBannerLoadFail(StarsAdError error);
    }

    interface StarsInterstitialListener {
        void onInterstitialLoadSuccess(StarsInterstitialAd ad);

        void onInterstitialVideoCached(StarsInterstitialAd ad);

        void onInterstitialLoadFail(StarsAdError error);
    }

    interface StarsNativeExpressListener {
        void onNativeExpressLoadSuccess(StarsNativeExpressAd ad);

        void onNativeExpressLoadFail(StarsAdError error);
    }

    interface StarsNativeListener {
        void onNativeLoadSuccess(StarsNativeAd ad);

        void onNativeLoadFail(StarsAdError error);
    }

    interface StarsRewardVideoListener {
        void onRewardVideoLoadSuccess(StarsRewardVideoAd ad);

        void onRewardVideoCached(StarsRewardVideoAd ad);

        void onRewardVideoLoadFail(StarsAdError error);
    }
}

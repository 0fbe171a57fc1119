/*
 * Sets the contract the dynamically loaded implementation class must meet. SigmobLoader creates
 * that class by reflection through its no-argument constructor and casts it to this interface. It
 * then passes each ad request and listener to the matching create method. Every return type is an
 * interface from the api packages, so callers never depend on the loaded classes directly.
 */
package com.sigmob.windad.inner;

import com.sigmob.sdk.api.IActivityDelegate;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.api.IWindAds;
import com.sigmob.windad.api.natives.IWindNativeAd;
import com.sigmob.windad.api.newInterstitial.IWindNewInterstitialAd;
import com.sigmob.windad.api.reward.IWindRewardAd;
import com.sigmob.windad.api.splash.IWindSplashAd;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdListener;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

public interface IImplFactory {
    /**
     * Returns the activity delegate that SigmobLoader.createActivityDelegate passes through
     * unchanged.
     */
    IActivityDelegate createActivityDelegate();

    IWindNewInterstitialAd createInterstitialAd(WindNewInterstitialAdRequest adRequest, WindNewInterstitialAdListener listener);

    IWindSplashAd createSplashAd(WindSplashAdRequest adRequest, WindSplashADListener listener);

    IWindRewardAd createRewardAd(WindRewardAdRequest adRequest, WindRewardVideoAdListener listener);

    IWindNativeAd createNativeAd(WindNativeAdRequest adRequest, WindNativeUnifiedAd.WindNativeAdLoadListener listener);

    /**
     * Returns the SDK-wide setup object that SigmobLoader.getWindAds passes through unchanged.
     */
    IWindAds getWindAds();

}

/*
 * Entry points for loading each ad type. Each method creates the matching ad object from the slot,
 * activity and listener, and the new object is not kept here. Any Throwable thrown while it is
 * being built, including out-of-memory errors, is logged and turned into that type's load-fail
 * callback, unless the listener is null.
 */
package com.oblatix.ads.banner;

import android.app.Activity;

import com.oblatix.ads.core.bean.AdSlot;
import com.oblatix.ads.core.bean.StarsAdError;
import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.open.api.StarsAdManage;

public class StarsAdManagerImpl implements StarsAdManage {

    /**
     * Lazy holder for the single shared manager that SdkInitializerImpl.getAdManager returns.
     */
    public static final class AdManagerHolder {
        public static final StarsAdManagerImpl instance = new StarsAdManagerImpl();
    }


    @Override
    public void loadSplashAd(AdSlot adSlot, Activity activity, StarsSplashListener listener) {
        try {
            new SplashAdLoader(adSlot, activity, listener);
        } catch (Throwable e) {
            Timber.e(e);
            if (null != listener) {
                // Splash failures carry a literal message. The other ad types read it from the
                // oblatix_s_memory_error string resource.
                listener.onSplashLoadFail(new StarsAdError("20007", "sdk memory error"));
            }
        }


    }

    /**
     * Failure codes by ad type: splash 20007, interstitial 21007, reward video 22007, banner
     * 23007, native express 24007, native 25007.
     */
    @Override
    public void loadBannerAd(AdSlot adSlot, Activity activity, StarsBannerListener listener) {
        try {
            new BannerAdImpl(adSlot, activity, listener);
        } catch (Throwable e) {
            Timber.e(e);
            if (null != listener) {
                // Reading the message needs a non-null activity. With a null activity this line
                // throws, and that exception leaves the method.
                listener.onBannerLoadFail(new StarsAdError("23007", activity.getString(activity.getResources().getIdentifier("oblatix_s_memory_error", "string", activity.getPackageName()))));
            }
        }


    }

    @Override
    public void loadInterstitialAD(AdSlot adSlot, Activity activity, StarsInterstitialListener listener) {
        try {
            new InterstitialAdImpl(adSlot, activity, listener);
        } catch (Throwable e) {
            Timber.e(e);
            if (null != listener) {
                listener.onInterstitialLoadFail(new StarsAdError("21007", activity.getString(activity.getResources().getIdentifier("oblatix_s_memory_error", "string", activity.getPackageName()))));
            }
        }


    }

    /**
     * expressViewWidth is passed through unchanged; no range check is made here.
     */
    @Override
    public void loadNativeExpressAd(AdSlot adSlot, Activity activity, int expressViewWidth, StarsNativeExpressListener listener) {
        try {
            new NativeExpressAdImpl(adSlot, activity, expressViewWidth, listener);
        } catch (Throwable e) {
            Timber.e(e);
            if (null != listener) {
                listener.onNativeExpressLoadFail(new StarsAdError("24007", activity.getString(activity.getResources().getIdentifier("oblatix_s_memory_error", "string", activity.getPackageName()))));
            }
        }


    }

    @Override
    public void loadNativeAd(AdSlot adSlot, Activity activity, StarsNativeListener listener) {
        try {
            new NativeAdImpl(adSlot, activity, listener);
        } catch (Throwable e) {
            Timber.e(e);
            if (null != listener) {
                listener.onNativeLoadFail(new StarsAdError("25007", activity.getString(activity.getResources().getIdentifier("oblatix_s_memory_error", "string", activity.getPackageName()))));
            }
        }


    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, Activity activity, StarsRewardVideoListener listener) {
        try {
            new RewardVideoAdImpl(adSlot, activity, listener);
        } catch (Throwable e) {
            Timber.e(e);
            if (null != listener) {
                listener.onRewardVideoLoadFail(new StarsAdError("22007", activity.getString(activity.getResources().getIdentifier("oblatix_s_memory_error", "string", activity.getPackageName()))));
            }
        }


    }
}

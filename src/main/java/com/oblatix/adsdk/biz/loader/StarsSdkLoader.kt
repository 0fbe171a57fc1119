/*
 * Picks and builds the Stars SDK loader for each ad format: banner, feed native, reward,
 * full-screen video and splash. Every method first checks SdkClientManager.isSupportStars() and
 * returns null when it fails or no Activity is available, so the caller can move on to another
 * source. Banner and splash resolve a host Activity from the context and the container, then
 * choose between a bidding/preload variant and a direct-render variant. The other three formats
 * need the context itself to be an Activity and always build one loader class, passing the
 * loadOnly and isRTB flags straight through.
 */
package com.oblatix.adsdk.biz.loader

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

import androidx.annotation.Keep

import com.oblatix.adsdk.app.OblatixDexClassLoader
import com.oblatix.adsdk.biz.NativeAdType
import com.oblatix.adsdk.biz.detector.AdDetectorListener
import com.oblatix.adsdk.biz.loader.sdk.native_.FeedNativeStarsAdLoader
import com.oblatix.adsdk.biz.loader.sdk.reward.RewardStarsAdLoader
import com.oblatix.adsdk.biz.loader.sdk.screen.FullScreenVideoStarsAdLoader
import com.oblatix.adsdk.biz.manager.SdkClientManager
import com.oblatix.adsdk.biz.param.OblatixAdParam
import com.oblatix.adsdk.data.model.AdvertisementInfo
import com.oblatix.adsdk.rtb.RTBBiddingAdListener
import com.oblatix.adsdk.rtb.splash.RtbSplashStarsAdLoader
import com.oblatix.adsdk.util.AdUtils

@Keep
class StarsSdkLoader: AdSdkLoader() {
    override fun getSdkBannerLoader(
        activity: Context,
        adInfo: AdvertisementInfo,
        container: ViewGroup?,
        param: OblatixAdParam,
        loadListener: AdLoaderListener,
        biddingListener: RTBBiddingAdListener?,
        loadOnly: Boolean,
        isRTB: Boolean
    ): OblatixAdLoader? {
        // Both the context and the container are handed to AdUtils.getActivity, so the result may
        // be null even when a context is present, which then sends the method to its null branch.
        val hostActivity = AdUtils.getActivity(activity, container)
        if (SdkClientManager.isSupportStars() && hostActivity != null) {
           // Any one condition selects the RTB variant: bidding, load-only, no container to draw
           // into, or adBiddingType equal to 2. For example, isRTB=false, loadOnly=false, a
           // non-null container and adBiddingType=1 fall through to the direct
           // BannerStarsAdLoader.
           if (isRTB || loadOnly || container == null || adInfo.adBiddingType == 2) {
               // Loaders are built by class name through OblatixDexClassLoader, so a renamed or
               // moved class is not caught at compile time.
               return OblatixDexClassLoader.newOblatixAdLoader(
                   "com.oblatix.adsdk.rtb.banner.RtbBannerStarsAdLoader",
                   hostActivity,
                   adInfo,
                   container,
                   param.bannerSize,
                   param.adCount,
                   loadListener,
                   biddingListener
               )
           } else {
               // Reached only with a non-null container and both flags false, and biddingListener
               // is not passed to this loader.
               return  OblatixDexClassLoader.newOblatixAdLoader(
                   "com.oblatix.adsdk.biz.loader.sdk.banner.BannerStarsAdLoader",
                   hostActivity,
                   adInfo,
                   container,
                   param.bannerSize,
                   param.adCount,
                   loadListener
               )
           }
        } else {
            // Null means Stars is unsupported or no host Activity was found, and callers must
            // handle it.
            return null
        }
    }

    override fun getSdkFeedNativeLoader(
        activity: Context,
        adInfo: AdvertisementInfo,
        nativeAdType: NativeAdType,
        container: ViewGroup?,
        param: OblatixAdParam,
        bid: String,
        loadListener: AdLoaderListener,
        biddingListener: RTBBiddingAdListener?,
        loadOnly: Boolean,
        isRTB: Boolean
    ): OblatixAdLoader? {
        // Unlike banner and splash, no Activity is looked up from the container, so a non-Activity
        // context always yields null here.
        if (SdkClientManager.isSupportStars() && activity is Activity) {
            // One loader class covers both modes: loadOnly and isRTB are given to it instead of
            // being used to choose a class here.
            return FeedNativeStarsAdLoader(
                activity,
                adInfo,
                loadListener,
                param.nativeAdLoadCallback,
                bid,
                param.width,
                param.height,
                param.adCount,
                biddingListener,
                loadOnly,
                isRTB
            )
        } else {
            return null
        }
    }

    override fun getSdkRewardLoader(
        activity: Context,
        adInfo: AdvertisementInfo,
        bid: String,
        param: OblatixAdParam,
        loadListener: AdLoaderListener?,
        rewardAdListener: RewardAdListener?,
        biddingListener: RTBBiddingAdListener?,
        loadOnly: Boolean,
        isRTB: Boolean
    ): OblatixAdLoader? {
        if (SdkClientManager.isSupportStars() && activity is Activity) {
            // Both the generic loadListener and the reward-specific rewardAdListener are nullable
            // and passed on as they are.
            return RewardStarsAdLoader(
                activity,
                adInfo,
                bid,
                loadListener,
                rewardAdListener,
                biddingListener,
                loadOnly,
                isRTB
            )
        } else {
            return null
        }
    }

    override fun getSdkScreenLoader(
        activity: Context,
        adInfo: AdvertisementInfo,
        param: OblatixAdParam,
        loadListener: AdLoaderListener?,
        biddingListener: RTBBiddingAdListener?,
        loadOnly: Boolean,
        isRTB: Boolean
    ): OblatixAdLoader? {
        // Same Activity rule as the feed and reward loaders, and no value from param is used to
        // build this loader.
        if (SdkClientManager.isSupportStars() && activity is Activity) {
            return FullScreenVideoStarsAdLoader(
                activity,
                adInfo,
                loadListener,
                biddingListener,
                loadOnly,
                isRTB
            )
        } else {
            return null
        }
    }

    override fun getSdkSplashLoader(
        activity: Context,
        adInfo: AdvertisementInfo,
        container: ViewGroup?,
        param: OblatixAdParam,
        loadListener: AdLoaderListener,
        detectorListener: AdDetectorListener?,
        biddingListener: RTBBiddingAdListener?,
        loadOnly: Boolean,
        isRTB: Boolean
    ): OblatixAdLoader? {
        val hostActivity = AdUtils.getActivity(activity, container)
        if (SdkClientManager.isSupportStars() && hostActivity != null) {
            if (isRTB || loadOnly || container == null || adInfo.adBiddingType == 2) {
                // The splash RTB variant is constructed directly rather than by class name, and it
                // receives the possibly null container.
                return RtbSplashStarsAdLoader(
                    hostActivity,
                    adInfo,
                    container,
                    param.splashAdConfig,
                    param.width,
                    param.height,
                    loadListener,
                    detectorListener,
                    biddingListener
                )
            } else {
                // The non-RTB splash gets detectorListener but not biddingListener, matching the
                // direct banner path.
                return OblatixDexClassLoader.newOblatixAdLoader(
                    "com.oblatix.adsdk.biz.loader.sdk.splash.SplashStarsAdLoader",
                    hostActivity,
                    adInfo,
                    container,
                    param.splashAdConfig,
                    param.width,
                    param.height,
                    loadListener,
                    detectorListener
                )
            }
        } else {
            // Same null contract as the other methods.
            return null
        }
    }
}

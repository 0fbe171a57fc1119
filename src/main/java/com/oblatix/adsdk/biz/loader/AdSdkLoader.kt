/*
 * Base factory that turns an AdvertisementInfo and an OblatixAdParam into an OblatixAdLoader for
 * one ad format. The formats are splash, banner, banner-native, feed, feed-native, draw-native,
 * reward and screen, plus four RTB-specific variants. All twelve factory methods return null here.
 * A subclass therefore overrides only the formats its network supports, and every other format
 * yields no loader. The getSdk* methods carry loadOnly and isRTB flags, so one method can serve
 * both direct and bidding requests; the getRtb* methods have no such flags.
 */
package com.oblatix.adsdk.biz.loader

import android.content.Context
import android.view.ViewGroup
import com.oblatix.adsdk.biz.NativeAdType
import com.oblatix.adsdk.biz.detector.AdDetectorListener
import com.oblatix.adsdk.biz.param.OblatixAdParam
import com.oblatix.adsdk.data.model.AdvertisementInfo
import com.oblatix.adsdk.rtb.RTBBiddingAdListener

/**
 * Abstract, yet it declares no abstract member. A subclass therefore compiles with zero overrides
 * and then supplies no loaders at all.
 */
abstract class AdSdkLoader {

    /**
     * Only the splash factories take an AdDetectorListener. The container the ad goes into may be
     * null.
     */
    open fun getSdkSplashLoader(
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
        return null
    }

    open fun getSdkBannerLoader(
        activity: Context,
        adInfo: AdvertisementInfo,
        container: ViewGroup?,
        param: OblatixAdParam,
        loadListener: AdLoaderListener,
        biddingListener: RTBBiddingAdListener?,
        loadOnly: Boolean,
        isRTB: Boolean
    ): OblatixAdLoader? {
        return null
    }

    /**
     * The banner-native, feed, feed-native and draw-native factories share one signature. It adds
     * nativeAdType and a bid string to the banner parameters.
     */
    open fun getSdkBannerNativeLoader(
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
        return null
    }

    open fun getSdkFeedLoader(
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
        return null
    }

    open fun getSdkFeedNativeLoader(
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
        return null
    }

    open fun getSdkDrawNativeLoader(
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
        return null
    }

    /**
     * The reward and screen factories take no container and accept a nullable loadListener. Reward
     * also takes a RewardAdListener for reward-specific events. Here bid comes before param, but
     * in getRtbRewardSdkAdLoader it comes after; the types differ, so a swapped call fails to
     * compile.
     */
    open fun getSdkRewardLoader(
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
        return null
    }

    open fun getSdkScreenLoader(
        activity: Context,
        adInfo: AdvertisementInfo,
        param: OblatixAdParam,
        loadListener: AdLoaderListener?,
        biddingListener: RTBBiddingAdListener?,
        loadOnly: Boolean,
        isRTB: Boolean
    ): OblatixAdLoader? {
        return null
    }

    /**
     * These RTB factories have no loadOnly or isRTB flag. A subclass may override these, the
     * getSdk* ones, or both; any it leaves alone return null.
     */
    open fun getRtbSplashSdkAdLoader(
        activity: Context,
        adInfo: AdvertisementInfo,
        container: ViewGroup?,
        param: OblatixAdParam,
        loadListener: AdLoaderListener,
        detectorListener: AdDetectorListener?,
        biddingListener: RTBBiddingAdListener?
    ): OblatixAdLoader? {
        return null
    }

    open fun getRtbBannerSdkAdLoader(
        activity: Context,
        adInfo: AdvertisementInfo,
        container: ViewGroup?,
        param: OblatixAdParam,
        loadListener: AdLoaderListener,
        biddingListener: RTBBiddingAdListener?
    ): OblatixAdLoader? {
        return null
    }

    open fun getRtbRewardSdkAdLoader(
        activity: Context,
        adInfo: AdvertisementInfo,
        param: OblatixAdParam,
        bid: String,
        loadListener: AdLoaderListener,
        rewardAdListener: RewardAdListener?,
        biddingListener: RTBBiddingAdListener?
    ): OblatixAdLoader? {
        return null
    }

    open fun getRtbScreenSdkAdLoader(
        activity: Context,
        adInfo: AdvertisementInfo,
        param: OblatixAdParam,
        loadListener: AdLoaderListener,
        biddingListener: RTBBiddingAdListener?
    ): OblatixAdLoader? {
        return null
    }
}

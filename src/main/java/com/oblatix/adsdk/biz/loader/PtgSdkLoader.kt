/*
 * Supplies Ptg loaders for the splash, feed, feed-native, reward and screen formats. The other
 * formats keep the null results of AdSdkLoader. Each override first checks
 * SdkClientManager.isSupportPtg() and returns null when that check is false. Most loaders are
 * constructed directly. The direct splash loader and the feed express loader are instead created
 * by class name through OblatixDexClassLoader. Fields of param are unpacked into individual
 * constructor arguments rather than passed as a whole.
 */
package com.oblatix.adsdk.biz.loader

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.Keep
import com.oblatix.adsdk.app.OblatixDexClassLoader
import com.oblatix.adsdk.biz.NativeAdType
import com.oblatix.adsdk.biz.detector.AdDetectorListener
import com.oblatix.adsdk.biz.loader.sdk.native_.FeedNativePtgAdLoader
import com.oblatix.adsdk.biz.loader.sdk.reward.RewardPtgAdLoader
import com.oblatix.adsdk.biz.loader.sdk.screen.InteractionPtgAdLoader
import com.oblatix.adsdk.biz.manager.SdkClientManager
import com.oblatix.adsdk.biz.param.OblatixAdParam
import com.oblatix.adsdk.data.model.AdvertisementInfo
import com.oblatix.adsdk.rtb.RTBBiddingAdListener
import com.oblatix.adsdk.rtb.splash.RtbSplashPtgAdLoader

/**
 * SDK加载类
 */
@Keep
class PtgSdkLoader : AdSdkLoader() {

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
        if (SdkClientManager.isSupportPtg()){
            // Any one of these conditions selects the RTB splash loader: a bidding request, a
            // load-only request, no container to show into, or adBiddingType 2. For example,
            // isRTB=false, loadOnly=false, a non-null container and adBiddingType 1 take the else
            // branch.
            return if (isRTB || loadOnly || container == null || adInfo.adBiddingType == 2) {//集客的无需竞价也走rtb流程
                RtbSplashPtgAdLoader(
                    activity,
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
                // The loader is resolved by class name, so renaming or moving the target class, or
                // changing its constructor, is not caught at compile time. Unlike the RTB branch,
                // this call passes no biddingListener.
                OblatixDexClassLoader.newOblatixAdLoader(
                    "com.oblatix.adsdk.biz.loader.sdk.splash.SplashPtgAdLoader",
                    activity, adInfo, container,
                    param.splashAdConfig, param.width, param.height, loadListener, detectorListener
                )
            }
        }
        return null
    }

    override fun getSdkFeedLoader(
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
        if (SdkClientManager.isSupportPtg()){
            // Also resolved by class name. Here loadListener comes before the size values, and
            // loadOnly and isRTB are forwarded. The compiler does not check these arguments
            // against that class.
            return OblatixDexClassLoader.newOblatixAdLoader(
                "com.oblatix.adsdk.biz.loader.sdk.native.FeedNativeExpressPtgAdLoader",
                activity, adInfo, container, loadListener,
                param.width, param.height, param.adCount,
                biddingListener, loadOnly, isRTB
            )
        }
        return null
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
        if (SdkClientManager.isSupportPtg()){
            // Unlike the feed loader, this one receives the bid string and
            // param.nativeAdLoadCallback, and it takes no container.
            return FeedNativePtgAdLoader(
                activity, adInfo, loadListener,
                param.nativeAdLoadCallback, bid, param.width, param.height,
                param.adCount, biddingListener, loadOnly, isRTB
            )
        }
        return null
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
        if (SdkClientManager.isSupportPtg()){
            // Receives bid and the separate rewardAdListener. loadListener is passed through as
            // given and may be null.
            return RewardPtgAdLoader(
                activity,
                adInfo,
                bid,
                loadListener,
                rewardAdListener,
                biddingListener,
                loadOnly,
                isRTB
            )
        }
        return null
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
        // 若未加载SDK，就不返回，不拦截
        if (SdkClientManager.isSupportPtg()){
            // Built directly from the ad info, the two listeners and the two flags.
            return InteractionPtgAdLoader(activity, adInfo, loadListener, biddingListener, loadOnly, isRTB)
        }
        return null
    }
}

/*
 * Wraps the SDK's reward video ad as a RewardSky. loadRewardAd checks that the SDK is initialized
 * and that the slot config is usable, then builds a RewardVideoAd on the application context and
 * calls loadAd, and the ad's listener turns SDK events into the base class callbacks. A load
 * counts as done only when the video is cached and, for bidding slots, when its price passes the
 * filter. show, isValid, the win and loss notices and destroy all act on the single rewardVideoAd
 * field, so they have an effect only after a load has created it. Feed loading does nothing here,
 * and translateData returns null.
 */
package com.lanvivio.octp

import android.app.Activity
import android.content.Context
import com.lanvivio.base.Sky.RewardSky
import com.lanvivio.base.api.sky.OctpApi
import com.lanvivio.base.api.sky.SkyApi
import com.lanvivio.base.data.bean.AdBiddingLossReason
import com.lanvivio.base.data.bean.error.ErrorCode
import com.lanvivio.base.data.bean.sky.DZFeedSky
import com.lanvivio.base.util.AdAppNameHelper
import com.lanvivio.base.util.ApiFactory
import com.lanvivio.base.util.ApplicationHolder
import com.lanvivio.base.util.uploadSentryLog
import com.lanvivio.common.util.DzLog
import com.octopus.ad.RewardItem
import com.octopus.ad.RewardVideoAd
import com.octopus.ad.RewardVideoAdListener
import kotlin.math.roundToInt

class OctpRewardSky(skyApi: SkyApi): RewardSky(skyApi) {
    override fun getTag(): String {
        return "SkyLoader_OCTP_REWARD:"
    }

    /**
     * Holds the SDK ad from requestRewardAd until destroy. It is null before a load and after
     * release, and then the null-checked calls below are skipped.
     */
    private var rewardVideoAd: RewardVideoAd? = null

    override fun loadFeedAd() {

    }

    override fun translateData(list: List<*>?): MutableList<DZFeedSky>? {
        return null
    }

    override fun loadRewardAd() {
        // Any throwable from the request is logged, reported and turned into a
        // CHILD_SDK_OTHER_ERROR failure instead of reaching the caller. This includes the !! on
        // the API lookup.
        runCatching {
            requestRewardAd()
        }.onFailure {
            uploadSentryLog(it)
            it.printStackTrace()
            callbackOnFail(this, "$tag load error", ErrorCode.CHILD_SDK_OTHER_ERROR.codeStr)
        }
    }

    private fun requestRewardAd() {
        // The !! throws if no OctpApi implementation is registered, and loadRewardAd catches that.
        val octApi = ApiFactory.getApiImpl(OctpApi::class.java)!!
        if (!octApi.isInitialized) {
            callbackOnFail(this, "${tag}child sdk init fail", ErrorCode.CHILD_SDK_INIT_FAIL.codeStr)
            return
        }

        if (isSlotConfigError) {
            callbackOnFail(
                this,
                "${tag}sky config data is null",
                ErrorCode.CHILD_SDK_SLOT_CONFIG_ERROR.codeStr
            )
            return
        }

        try {
            rewardVideoAd = RewardVideoAd(
                ApplicationHolder.application,
                slotId,
                object : RewardVideoAdListener {
                    override fun onRewardVideoAdLoaded() {

                    }

                    override fun onRewardVideoCached(cached: Boolean) {
                        DzLog.d(tag, "onRewardVideoCached :$cached")
                        // Only cached = true leads to callbackOnLoaded. A false result is logged,
                        // and this callback reports nothing else.
                        if (cached) {
                            DzLog.d(tag, "onRewardVideoAdLoaded price:${rewardVideoAd?.getPrice()}")

                            if (isBiddingType) {
                                // A missing price counts as 0.0 for the filter check.
                                val price = rewardVideoAd?.getPrice()?.toDouble() ?: 0.0
                                if (ecpmLowerThanFilterPrice(price)) {
                                    callbackOnFail(
                                        this@OctpRewardSky,
                                        "${tag}开了bidding广告过滤，低于配置的价格",
                                        ErrorCode.CHILD_SDK_OTHER_ERROR.codeStr
                                    )
                                    // This return leaves only this callback. The ad object is kept
                                    // and is not destroyed here.
                                    return
                                }
                            }

                            callbackOnLoaded()
                        }
                    }

                    override fun onRewardVideoAdShown() {
                        DzLog.d(tag, "onRewardVideoAdShown")
                        // A single shown event is reported both as a show and as a video start.
                        callbackShow()
                        callbackVideoStart()
                    }

                    override fun onRewardVideoAdClicked() {
                        DzLog.d(tag, "onRewardVideoAdClicked")
                        callbackAdClick()
                    }

                    override fun onRewardVideoAdClosed() {
                        DzLog.d(tag, "onRewardVideoAdClosed")
                        callbackAdClose()
                    }

                    override fun onRewardVideoAdFailedToLoad(code: Int) {
                        callbackOnFail(
                            this@OctpRewardSky,
                            "onRewardVideoAdFailedToLoad :${code}",
                            ErrorCode.CHILD_SDK_OTHER_ERROR.codeStr
                        )
                    }

                    override fun onRewarded(item: RewardItem?) {
                        DzLog.d(tag, "onRewarded :${item?.amount}")
                        // The reward is granted only when the SDK passes a non-null item. The
                        // amount is only logged.
                        item?.let {
                            callbackReward()
                        }
                    }

                    override fun onRewardVideoAdComplete() {
                        DzLog.d(tag, "onRewardVideoAdComplete")
                        callbackVideoComplete()
                    }
                })
            rewardVideoAd?.apply {
                // Asks the SDK to open landing pages in the native browser. This is set before
                // loadAd is called.
                openAdInNativeBrowser(true)
            }
            rewardVideoAd?.loadAd()
        } catch (e: Exception) {
            DzLog.e(tag, "章鱼 激励视频请求异常:${e.message}")
            callbackOnFail(
                this,
                tag + "章鱼 激励视频请求异常",
                ErrorCode.CHILD_SDK_DATA_ERROR.codeStr
            )
        }
    }

    private fun destroy() {
        DzLog.d("$tag destroy")
        rewardVideoAd?.destroy()
        rewardVideoAd = null
    }

    override fun releaseRefs() {
        super.releaseRefs()
        // The SDK ad is destroyed only if show was called. An ad that was loaded but never shown
        // keeps its reference here.
        if (isShowCalled) {
            destroy()
        }
    }

    override fun show(activity: Activity) {
        super.show(activity)
        // If the ad is missing or no longer valid, only super.show runs and nothing is shown here.
        if (rewardVideoAd?.isValid == true) {
            rewardVideoAd?.apply {
                // The upload bean is built from the ad's media extra info before the ad is shown.
                uploadHostBean = AdAppNameHelper.OCTP.obtain(getMediaExtraInfo())
            }
            rewardVideoAd?.show(activity)
        }
    }

    override fun sendWinNotification() {
        super.sendWinNotification()
        if (strategyInfo.isBiddingType) {// bidding广告发送竞胜
            // ecpm is scaled by 100 and rounded to the cent. For example, 0.29 becomes 29.
            rewardVideoAd?.sendWinNotice((getEcpm() * 100).roundToInt())
        }
    }

    /**
     * @desc :上报竞败方
     * @param adBiddingLossReason 竞败信息
     */
    override fun sendLossNotification(adBiddingLossReason: AdBiddingLossReason?) {
        super.sendLossNotification(adBiddingLossReason)
        // A loss notice needs both a bidding slot and a non-null reason. The reason's winEcpm is
        // passed on together with fixed code and label strings.
        if (strategyInfo.isBiddingType && adBiddingLossReason != null) {
            rewardVideoAd?.sendLossNotice(adBiddingLossReason.winEcpm, "1002", "OTHER")
        }
    }

    override fun feedbackCloseAction(thirdActivity: Activity) {
        super.feedbackCloseAction(thirdActivity)
        // A close from the third party activity is reported as an ad close, so callbackAdClose can
        // also run from the SDK's own close event.
        callbackAdClose()
    }

    /**
     * The ad is valid only when the SDK ad exists and reports itself valid and the base check also
     * passes. The SDK check runs first.
     */
    override fun isValid(context: Context?) = (rewardVideoAd?.isValid == true) && super.isValid(context)
}

/*
 * Loads and shows a QM rewarded video as one bidding source for RewardSky. loadRewardAd checks
 * that the QM SDK is initialized and the slot config is sound, then sdkLoad requests ad type 4. A
 * valid result is kept in rewardAd and reported as loaded unless its eCPM is under the filter
 * price. isValid, the bidding win and loss notices, and show all work on that object, and
 * releaseRefs destroys it only once show has been called.
 */
package com.lanvivio.qm

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.lanvivio.base.Sky.RewardSky
import com.lanvivio.base.api.sky.QMApi
import com.lanvivio.base.api.sky.SkyApi
import com.lanvivio.base.data.bean.AdBiddingLossReason
import com.lanvivio.base.data.bean.error.ErrorCode
import com.lanvivio.base.data.bean.sky.DZFeedSky
import com.lanvivio.base.util.ApiFactory
import com.lanvivio.base.util.uploadSentryLog
import com.lanvivio.common.util.DzLog
import com.qumeng.advlib.api.AiClkAdManager
import com.qumeng.advlib.core.AdRequestParam
import com.qumeng.advlib.core.IMultiAdObject
import com.qumeng.advlib.core.IMultiAdRequest

/**
 * @Description: QM 激励视频物料处理类
 */
class QMRewardSky(skyApi: SkyApi) : RewardSky(skyApi) {
    /**
     * Set only from a valid load result and cleared by destroy; while it is null, isValid fails
     * and the notices and show do nothing.
     */
    private var rewardAd: IMultiAdObject? = null
    override fun getTag(): String {
        return "SkyLoader_QM_REWARD"
    }

    /**
     * Destroys the SDK object and clears the field, so later calls treat the ad as gone.
     */
    private fun destroy() {
        DzLog.d("$tag destroy")
        if (rewardAd != null) {
            rewardAd!!.destroy()
        }
        rewardAd = null
    }

    /**
     * Builds a request for ad type 4 on the configured slot. The result arrives later in the
     * listener below, and each listener callback ends in either callbackOnLoaded or
     * callbackOnFail.
     */
    private fun sdkLoad() {
        val param =
            AdRequestParam.Builder().adslotID(slotId).adType(4)
                .adLoadListener(object : AdRequestParam.ADLoadListener {
                    override fun onADLoaded(iMultiAdObject: IMultiAdObject?) {
                        // A null or invalid object goes to the data-error branch, so rewardAd
                        // never holds an object that was invalid at load time.
                        if (null != iMultiAdObject && iMultiAdObject.isValid) {
                            // This is assigned before the price check, so an ad that the filter
                            // rejects still stays in rewardAd.
                            rewardAd = iMultiAdObject
                            // A missing eCPM counts as 0; the price comparison itself is left to
                            // the base class's ecpmLowerThanFilterPrice.
                            val ecpm = rewardAd?.eCPM ?: 0
                            if (ecpmLowerThanFilterPrice(ecpm)) {
                                callbackOnFail(
                                    this@QMRewardSky,
                                    tag + "开了bidding广告过滤，低于配置的价格",
                                    ErrorCode.CHILD_SDK_OTHER_ERROR.codeStr
                                )
                                return
                            }
                            callbackOnLoaded()
                        }else {
                            callbackOnFail(
                                this@QMRewardSky,
                                "$tag"+"QM广告无效",
                                ErrorCode.CHILD_SDK_DATA_ERROR.codeStr
                            )
                        }

                    }

                    // An SDK load failure is reported with code "0"; the escaped \$ keeps a
                    // literal "$0" in the message text.
                    override fun onAdFailed(s: String) {
                        callbackOnFail(
                            this@QMRewardSky, tag + " code:\$0 message:" + s,
                            "0"
                        )
                    }
                }).build()
        val adManager = AiClkAdManager.getInstance()
        // If the SDK returns no request object, this method calls neither callbackOnLoaded nor
        // callbackOnFail.
        val adRequest: IMultiAdRequest? = adManager.createAdRequest()
        if (adRequest != null) {
            adRequest.invokeADV(param)
        }
    }

    /**
     * The ad is valid only when the base checks pass and the SDK object exists and reports itself
     * valid; otherwise invalidReason is set and an error is logged.
     */
    override fun isValid(context: Context): Boolean {
        if (super.isValid(context)) {
            val isValid = rewardAd != null && rewardAd!!.isValid
            if (!isValid) {
                invalidReason = "三方广告无效"
                DzLog.e("SkyLoader", "QM激励视频无效，isValid=false")
            }
            return isValid
        }
        return false
    }

    /**
     * The guards run in order (SDK initialized, then slot config, then the request), and each
     * failure reports its own error code and returns.
     */
    override fun loadRewardAd() {
        if (!(ApiFactory.getApiImpl(QMApi::class.java) as QMApi).isInitialized) {
            callbackOnFail(
                this,
                "$tag sdk init fail", ErrorCode.CHILD_SDK_INIT_FAIL.codeStr
            )
            return
        }
        if (isSlotConfigError) {
            callbackOnFail(
                this, "$tag loadRewardAd() slot config error",
                ErrorCode.CHILD_SDK_SLOT_CONFIG_ERROR.codeStr
            )
            return
        }
        // Only exceptions thrown while sdkLoad builds and sends the request are caught here; they
        // go to Sentry and are reported as a generic child SDK error.
        try {
            sdkLoad()
        } catch (ex: Exception) {
            ex.uploadSentryLog()
            callbackOnFail(
                this,
                "$tag loadAd() error",
                ErrorCode.CHILD_SDK_OTHER_ERROR.codeStr
            )
        }
    }

    override fun releaseRefs() {
        super.releaseRefs()
        // The SDK object is destroyed only after show has been called, so an ad that was loaded
        // but never shown keeps its reference.
        if (isShowCalled) {
            destroy()
        }
    }

    /**
     * Rewarded ads have no feed path: this loader does nothing and translateData returns null.
     */
    override fun loadFeedAd() {}

    override fun translateData(list: List<*>): List<DZFeedSky?>? {
        return null
    }

    override fun sendLossNotification(reason: AdBiddingLossReason?) {
        super.sendLossNotification(reason)
        // After the base handling, the SDK gets the winning eCPM, the reason code as a string and
        // the winning network name; this is skipped when there is no reason or no loaded ad.
        if (null != reason && rewardAd != null) {
            rewardAd!!.lossNotice(
                reason.winEcpm,
                reason.reasonCode.toString(),
                reason.winAdnName
            )
        }
    }

    override fun sendWinNotification() {
        DzLog.e("SkyLoader", "$tag sendWin 0")
        super.sendWinNotification()
        if (rewardAd != null) {
            // The win is reported to the SDK with a price of 0, which matches the "sendWin 0" log
            // line.
            rewardAd!!.winNotice(0)
        }
    }

    override fun show(activity: Activity?) {
        super.show(activity)
        // Nothing is shown without both a loaded ad and an activity; the report bean is captured
        // just before the video is shown.
        if (rewardAd != null && activity != null) {
            uploadHostBean = rewardAd?.toUploadHostBean()
            // Each rewarded-video event from the SDK maps to one base callback: reward, show,
            // close, complete, skip, error and click.
            rewardAd?.showRewardVideo(activity, object : AdRequestParam.ADRewardVideoListener {
                override fun onReward(bundle: Bundle?) {
                    DzLog.d(tag, "onReward")
                    callbackReward()
                }

                override fun onAdShow(bundle: Bundle?) {
                    DzLog.d(tag, "onAdShow")
                    callbackShow()
                }

                override fun onAdClose(bundle: Bundle?) {
                    DzLog.d(tag, "onAdClose")
                    callbackAdClose()
                }

                override fun onVideoComplete(bundle: Bundle?) {
                    DzLog.d(tag, "onVideoComplete")
                    callbackVideoComplete()
                }

                override fun onSkippedVideo(bundle: Bundle?) {
                    DzLog.d(tag, "onSkippedVideo")
                    callbackSkip()
                }

                override fun onVideoError(bundle: Bundle?) {
                    DzLog.d(tag, "onVideoError")
                    callbackVideoError()
                }

                override fun onAdClick(bundle: Bundle?) {
                    DzLog.d(tag, "onAdClick")
                    callbackAdClick();
                }
            })
        }
    }
}

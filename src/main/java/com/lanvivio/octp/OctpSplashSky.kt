/*
 * Wraps the SDK's splash ad as a SplashSky. load checks SDK initialization and the slot config,
 * then doRealLoad creates a SplashAd on the application context, and its listener maps SDK events
 * to the base class callbacks. A load counts as successful only after the cache callback finds a
 * valid ad whose price is not below the filter. show puts the ad into a full size
 * touch-preprocessing container inside the given parent, and the win and loss notices go to the
 * same mSplashAd. Unlike the reward wrapper, the price filter here applies whether or not the slot
 * is a bidding type.
 */
package com.lanvivio.octp

import android.app.Application
import android.content.Context
import android.view.ViewGroup
import com.lanvivio.base.Sky.SplashSky
import com.lanvivio.base.api.sky.OctpApi
import com.lanvivio.base.api.sky.SkyApi
import com.lanvivio.base.data.bean.AdBiddingLossReason
import com.lanvivio.base.data.bean.error.ErrorCode
import com.lanvivio.base.data.showparam.SplashShowParam
import com.lanvivio.base.util.AdAppNameHelper
import com.lanvivio.base.util.ApiFactory
import com.lanvivio.base.util.ApplicationHolder
import com.lanvivio.base.util.uploadSentryLog
import com.lanvivio.common.util.DzLog
import com.lanvivio.ui.view.PreprocessingTouchEventsFrameLayout
import com.octopus.ad.SplashAd
import com.octopus.ad.SplashAdListener
import kotlin.math.roundToInt

class OctpSplashSky(skyApi: SkyApi) : SplashSky(skyApi) {
    override fun getTag(): String {
        return "OCTP_SPLASH:"
    }

    /**
     * 可检测是否有效
     * @param context 当前广告的上下文
     */
    override fun isValid(context: Context?) =
        super.isValid(context) && mSplashAd?.isValid == true

    /**
     * Set by doRealLoad and never cleared in this class. Every use goes through a null check.
     */
    private var mSplashAd: SplashAd? = null

    /**
     * 开始填充
     */
    override fun load() {
        // The base load runs first, before any of the failure checks below.
        super.load()

        val octpApi = ApiFactory.getApiImpl(OctpApi::class.java)!!

        if (!octpApi.isInitialized) {
            callbackOnFail(this, tag + " ad sdk init fail", ErrorCode.CHILD_SDK_INIT_FAIL.codeStr)
            return
        }

        if (isSlotConfigError) {
            callbackOnFail(this, tag + " slot config error", ErrorCode.CHILD_SDK_SLOT_CONFIG_ERROR.codeStr)
            return
        }

        // Exceptions thrown while the SDK ad is being created are logged and reported, then become
        // a CHILD_SDK_OTHER_ERROR failure.
        try {
            doRealLoad()

        } catch (e: Exception) {
            uploadSentryLog(e)
            e.printStackTrace()
            callbackOnFail(this, tag + " loadAd() error", ErrorCode.CHILD_SDK_OTHER_ERROR.codeStr)
        }
    }

    private fun doRealLoad() {
        val context: Application = ApplicationHolder.get()
        mSplashAd = SplashAd(
            context,
            slotId,
            object : SplashAdListener {
                override fun onAdLoaded() {
                }

                override fun onAdCacheLoaded(isLoadSuccess: Boolean) {
                    // isLoadSuccess is not read, and validity is taken from the ad itself. If
                    // mSplashAd is still null at this point, this check passes and the price below
                    // falls back to 0.
                    if (mSplashAd != null && !mSplashAd!!.isValid) {
                        callbackOnFail(
                            this@OctpSplashSky,
                            tag + " SplashAd.isValid is false",
                            ErrorCode.CHILD_SDK_OTHER_ERROR.codeStr
                        )
                        return
                    }
                    // A missing price becomes 0. There is no bidding check here, so a price of 5
                    // goes through the same filter whatever the slot type.
                    val price = mSplashAd?.price?.toLong() ?: 0L

                    if (ecpmLowerThanFilterPrice(price.toDouble())) {
                        callbackOnFail(
                            this@OctpSplashSky,
                            "$tag lower than filter price",
                            ErrorCode.CHILD_SDK_OTHER_ERROR.codeStr
                        )
                        return
                    }
                    DzLog.d(
                        tag, tag + " 填充成功，" +
                                " agentId:" + strategyInfo.agent_id
                    )
                    callbackOnLoaded()
                }

                override fun onAdTick(millisUntilFinished: Long) {}
                override fun onAdShown() {
                    DzLog.d("SkyLoader", "$tag onAdShown")
                    // The upload bean is filled at show time from the ad's media extra info,
                    // before callbackOnShow runs.
                    uploadHostBean = AdAppNameHelper.OCTP.obtain(mSplashAd?.mediaExtraInfo)
                    callbackOnShow()
                }

                override fun onAdFailedToLoad(errorCode: Int) {
                    DzLog.d("SkyLoader", "$tag onAdFailedToLoad code=$errorCode")
                    callbackOnFail(
                        this@OctpSplashSky,
                        "$tag onAdFailedToLoad code=$errorCode",
                        errorCode.toString()
                    )
                }

                override fun onAdClicked() {
                    DzLog.d("SkyLoader", "$tag onAdClicked")
                    callbackOnClick()
                }

                override fun onAdClosed() {
                    DzLog.d("SkyLoader", "$tag onAdClosed")
                    callbackOnClose()
                }
            })

        // Asks the SDK to open landing pages in the native browser.
        mSplashAd?.openAdInNativeBrowser(true)
    }

    /**
     * 展示开屏广告
     * @param parentView 开屏广告容器
     */
    override fun show(parentView: ViewGroup?, param: SplashShowParam?) {
        DzLog.d("SkyLoader", "$tag show slotId=$slotId")
        super.show(parentView, param)

        // With a null parent no container is made, and showAd then receives null.
        var containerView: PreprocessingTouchEventsFrameLayout? = null

        if (parentView != null) {
            // The parent is cleared before the container is added, so the container is its only
            // child.
            parentView.removeAllViews()
            containerView = PreprocessingTouchEventsFrameLayout(parentView.context)
            containerView.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            parentView.addView(containerView)
        }

        mSplashAd?.showAd(containerView ?: parentView)
    }

    /**
     * @desc :上报竞败方
     * @param adBiddingLossReason 竞败信息
     */
    override fun sendLossNotification(adBiddingLossReason: AdBiddingLossReason?) {
        super.sendLossNotification(adBiddingLossReason)
        // A loss notice needs both a bidding slot and a non-null reason. The reason's winEcpm is
        // sent together with fixed code and label strings.
        if (strategyInfo.isBiddingType && adBiddingLossReason != null) {
            mSplashAd?.sendLossNotice(adBiddingLossReason.winEcpm, "1002", "OTHER")
        }
    }

    /**
     * @desc :上报竞胜方
     */
    override fun sendWinNotification() {
        super.sendWinNotification()

        // Only bidding slots send a win notice.
        if (strategyInfo.isBiddingType) {// bidding广告发送竞胜
            // ecpm is scaled by 100 and rounded to the cent. For example, 0.29 becomes 29.
            mSplashAd?.sendWinNotice((getEcpm() * 100).roundToInt())
        }
    }
}

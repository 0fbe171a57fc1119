/*
 * Adapts a third-party splash ad to the SplashSky base so the rest of the program can load, bid on
 * and show it. load first checks that the HuiChuanApi implementation reports itself initialized
 * and that the slot config is usable, then requests an ad. The listener stores the returned ad in
 * splashAd and turns each SDK event into the matching base callback. isValid, the bidding
 * notifications and show all act on that stored ad, so their ad-specific calls are skipped while
 * splashAd is null.
 */
package com.lanvivio.huichuan

import android.content.Context
import android.view.ViewGroup
import com.lanvivio.base.Sky.SplashSky
import com.lanvivio.base.api.sky.HuiChuanApi
import com.lanvivio.base.api.sky.SkyApi
import com.lanvivio.base.data.bean.AdBiddingLossReason
import com.lanvivio.base.data.bean.error.ErrorCode
import com.lanvivio.base.data.showparam.SplashShowParam
import com.lanvivio.base.util.ApiFactory
import com.lanvivio.base.util.ApplicationHolder
import com.lanvivio.common.util.DzLog
import com.lanvivio.ui.view.PreprocessingTouchEventsFrameLayout
import com.elravo.api.AdError
import com.elravo.api.SplashAd
import kotlin.math.roundToInt

class HCSplashSky(api: SkyApi) : SplashSky(api) {
    private var splashAd: SplashAd? = null
    /**
     * Valid only when the base checks pass and the loaded ad reports itself valid; a null ad
     * counts as invalid because null == true is false.
     */
    override fun isValid(context: Context?): Boolean {
        return super.isValid(context) && splashAd?.isValid == true
    }

    override fun load() {
        super.load()

        val skyApi = ApiFactory.getApiImpl(HuiChuanApi::class.java) as HuiChuanApi
        // Each early return reports failure through callbackOnFail and never calls SplashAd.getAd,
        // so no listener callbacks follow.
        if (!skyApi.isInitialized) {
            callbackOnFail(
                this,
                getTag() + " ad sdk init fail",
                ErrorCode.CHILD_SDK_INIT_FAIL.codeStr
            )
            return
        }

        if (isSlotConfigError()) {
            callbackOnFail(
                this,
                getTag() + " slot config error",
                ErrorCode.CHILD_SDK_SLOT_CONFIG_ERROR.codeStr
            )
            return
        }

        SplashAd.getAd(
            ApplicationHolder.get(),
            slotId,
            object : SplashAd.AdListener {
                override fun onAdShown(ad: SplashAd?) {
                    DzLog.d("SkyLoader", getTag() + " onAdShown")
                    callbackOnShow()
                }

                override fun onAdLoaded(ad: SplashAd?) {
                    // The ad is kept in splashAd even when one of the checks below rejects it.
                    splashAd = ad
                    // Only an explicit false fails here; a null ad passes this check, because null
                    // == false is false, and goes on to the price filter.
                    if (splashAd?.isValid == false) {
                        callbackOnFail(
                            this@HCSplashSky, getTag() + " SplashAd.isValid is false",
                            ErrorCode.CHILD_SDK_OTHER_ERROR.codeStr
                        )
                    } else {
                        // A missing price is treated as 0, so a null ad or one without a price is
                        // compared against the filter price as 0.
                        if (ecpmLowerThanFilterPrice(splashAd?.price?.toLong() ?: 0L)) {
                            callbackOnFail(
                                this@HCSplashSky, getTag() + " lower than filter price",
                                ErrorCode.CHILD_SDK_OTHER_ERROR.codeStr
                            )
                        } else {
                            callbackOnLoaded()
                        }
                    }
                }

                override fun onAdError(error: AdError?) {
                    DzLog.d(
                        "SkyLoader",
                        "${getTag()} splash ad load error: ${error?.errorCode}, ${error?.errorMessage}"
                    )
                    callbackOnFail(
                        this@HCSplashSky,
                        getTag() + " code:${error?.errorCode},message:${error?.errorMessage}",
                        error?.errorCode?.toString() ?: ErrorCode.CHILD_SDK_OTHER_ERROR.codeStr
                    )
                }

                override fun onAdClicked(ad: SplashAd?) {
                    DzLog.d("SkyLoader", getTag() + " onAdClicked")
                    callbackOnClick()
                }

                override fun onAdTimeOver(ad: SplashAd?) {
                    DzLog.d("SkyLoader", getTag() + " onAdTimeOver")
                    // Both the countdown ending here and a user skip below are reported as a
                    // close, so callers cannot tell them apart.
                    callbackOnClose()
                }

                override fun onAdSkip(ad: SplashAd?) {
                    DzLog.d("SkyLoader", getTag() + " onAdSkip")
                    callbackOnClose()
                }
            })
    }

    override fun sendLossNotification(lossReason: AdBiddingLossReason?) {
        super.sendLossNotification(lossReason)
        DzLog.d("SkyLoader", getTag() + " sendLossNotification reason=" + lossReason)
        // A null reason sends nothing to the SDK, though the base class has already been notified
        // above. winEcpm is rounded to the nearest whole number, so 12.6 is sent as 13.
        if (lossReason != null) {
            splashAd?.sendLossNotification(lossReason.winEcpm.roundToInt(), lossReason.reasonCode)
        }
    }

    override fun sendWinNotification() {
        super.sendWinNotification()
        DzLog.d("SkyLoader", getTag() + " sendWinNotification price=" + getEcpm())
        // The price is reported as ecpm scaled by 100 and rounded to the cent, so an ecpm of
        // 0.29 is sent as 29.
        splashAd?.sendWinNotification((getEcpm() * 100).roundToInt())
    }

    override fun show(container: ViewGroup?, showParam: SplashShowParam?) {
        super.show(container, showParam)
        // The ad is rendered into a fresh touch-preprocessing layout that fills the container
        val realContainer = if (container != null) {
            // Views already in the container are removed first, so repeated shows do not stack
            // layouts.
            container.removeAllViews()
            PreprocessingTouchEventsFrameLayout(container.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                container.addView(this)
            }
        } else {
            null
        }

        // With a null container the ad is shown with null as its container.
        splashAd?.showSplashAd(realContainer ?: container)
    }

    /**
     * This prefix starts every log line and failure message from this class.
     */
    override fun getTag(): String {
        return "HC_SPLASH:"
    }
}

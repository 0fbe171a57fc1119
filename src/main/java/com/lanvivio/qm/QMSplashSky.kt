/*
 * Loads and shows a QM splash ad as one bidding source for SplashSky. load runs the base load,
 * checks SDK initialization and the slot config, then requests ad type 6. A non-null result is
 * stored in adModel and reported as loaded unless its eCPM is under the filter price. show wraps
 * the given container in a full-size PreprocessingTouchEventsFrameLayout and hands it to the SDK.
 * The SDK's splash events then drive the show, click and close callbacks, and a skip or a
 * time-over also destroys the ad.
 */
package com.lanvivio.qm

import android.content.Context
import android.view.ViewGroup
import com.lanvivio.base.Sky.SplashSky
import com.lanvivio.base.api.sky.QMApi
import com.lanvivio.base.api.sky.SkyApi
import com.lanvivio.base.data.bean.AdBiddingLossReason
import com.lanvivio.base.data.bean.error.ErrorCode
import com.lanvivio.base.data.showparam.SplashShowParam
import com.lanvivio.base.util.ApiFactory
import com.lanvivio.common.util.DzLog
import com.lanvivio.ui.view.PreprocessingTouchEventsFrameLayout
import com.qumeng.advlib.api.AiClkAdManager
import com.qumeng.advlib.core.AdRequestParam
import com.qumeng.advlib.core.IMultiAdObject
import com.qumeng.advlib.core.IMultiAdRequest

/**
 * @Description: QM 开屏物料处理类
 */
class QMSplashSky(skyApi: SkyApi) : SplashSky(skyApi) {

    /**
     * Set from every non-null load result, including one the price filter then rejects, and
     * cleared by destroy.
     */
    private var adModel: IMultiAdObject? = null

    override fun getTag(): String {
        return "SkyLoader_QM_SPLASH"
    }

    private fun destroy() {
        DzLog.d("$tag destroy")
        if (null != adModel) {
            adModel!!.destroy()
        }
        adModel = null
    }

    /**
     * The ad is valid only when the base checks pass and adModel exists and the SDK reports it
     * valid; no invalidReason is set here.
     */
    override fun isValid(context: Context): Boolean {
        if (super.isValid(context)) {
            if (adModel != null && adModel!!.isValid) {
                return true
            }
        }
        return false
    }

    override fun load() {
        // The base load runs before the guards, so it runs even when the SDK is not initialized or
        // the slot config is wrong.
        super.load()
        if (!(ApiFactory.getApiImpl(QMApi::class.java) as QMApi).isInitialized) {
            callbackOnFail(
                this,
                "${tag}child sdk init fail", ErrorCode.CHILD_SDK_INIT_FAIL.codeStr
            )
            return
        }
        if (isSlotConfigError) {
            callbackOnFail(
                this, "$tag errorMessage: sdk config is null",
                ErrorCode.CHILD_SDK_SLOT_CONFIG_ERROR.codeStr
            )
            return
        }
        val param =
            AdRequestParam.Builder().adslotID(slotId).adType(6)
                .adLoadListener(object : AdRequestParam.ADLoadListener {
                    override fun onADLoaded(iMultiAdObject: IMultiAdObject?) {
                        // A null result is a data error; the SDK's own isValid is not checked at
                        // load time and is consulted only in isValid and show.
                        if (null == iMultiAdObject) {
                            callbackOnFail(
                                this@QMSplashSky, "$tag adList is null",
                                ErrorCode.CHILD_SDK_DATA_ERROR.codeStr
                            )
                            return
                        }
                        DzLog.i(tag, "onLoaded(): price:" + iMultiAdObject.eCPM)
                        adModel = iMultiAdObject
                        // eCPM is widened to Long, with 0 as the fallback, before the filter
                        // check.
                        val ecpm = adModel?.eCPM?.toLong() ?: 0L
                        if (ecpmLowerThanFilterPrice(ecpm)) {
                            callbackOnFail(
                                this@QMSplashSky,
                                "$tag lower than filter price",
                                ErrorCode.CHILD_SDK_OTHER_ERROR.codeStr
                            )
                            return
                        }
                        DzLog.d(
                            tag, "$tag 填充成功， agentId:${strategyInfo.agent_id}"
                        )
                        callbackOnLoaded()
                    }

                    override fun onAdFailed(s: String?) {
                        callbackOnFail(
                            this@QMSplashSky,
                            "$tag errorMessage: $s",
                            s ?: ErrorCode.CHILD_SDK_OTHER_ERROR.codeStr
                        )
                    }
                }).build()
        val adManager = AiClkAdManager.getInstance()
        // If no request object is returned, this method triggers no load callback at all.
        val adRequest: IMultiAdRequest? = adManager.createAdRequest()
        if (adRequest != null) {
            adRequest.invokeADV(param)
        }
    }

    override fun sendLossNotification(reason: AdBiddingLossReason?) {
        super.sendLossNotification(reason)
        // After the base handling, the SDK gets the winning eCPM, the reason code as a string and
        // the winning network name; this is skipped without a reason or a loaded ad.
        if (null != reason && adModel != null) {
            adModel!!.lossNotice(
                reason.winEcpm,
                reason.reasonCode.toString(),
                reason.winAdnName
            )
        }
    }

    override fun sendWinNotification() {
        DzLog.e("SkyLoader", "$tag sendWin 0")
        super.sendWinNotification()
        if (adModel != null) {
            // The win is reported to the SDK with a price of 0.
            adModel!!.winNotice(0)
        }
    }

    override fun show(viewGroup: ViewGroup?, param: SplashShowParam?) {
        super.show(viewGroup, param)
        DzLog.d(tag, "show")
        // Only an ad that is still valid is shown; if viewGroup is null, null is passed to the SDK
        // as the container.
        if (null != adModel && adModel!!.isValid) {
            var groupToUse = viewGroup
            uploadHostBean = adModel?.toUploadHostBean()
            if (groupToUse != null) {
                // The caller's container is emptied and given a full-size
                // PreprocessingTouchEventsFrameLayout, so the SDK draws into that layer rather
                // than into the container itself.
                groupToUse.removeAllViews()
                val contentLayout = PreprocessingTouchEventsFrameLayout(groupToUse.context)
                contentLayout.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                groupToUse.addView(contentLayout)
                groupToUse = contentLayout
            }
            adModel?.showSplashView(groupToUse, object : IMultiAdObject.SplashEventListener {
                override fun onObShow() {
                    DzLog.d(tag, "onObShow")
                    callbackOnShow()
                }

                override fun onObSkip() {
                    DzLog.d(tag, "onObSkip")
                    // 用户点击跳过时回调
                    callbackOnClose()
                    // destroy runs after callbackOnClose, so adModel is still set while the close
                    // callback runs.
                    destroy()
                }

                override fun onObClicked() {
                    DzLog.d(tag, "onObClicked")
                    callbackOnClick()
                }

                // The end of the splash countdown takes the same path as a skip: close first, then
                // destroy.
                override fun onObTimeOver() {
                    DzLog.d(tag, "onObTimeOver")
                    callbackOnClose()
                    destroy()
                }
            })
        }
    }

}

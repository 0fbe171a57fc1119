/*
 * Declares the reporting contract for ad lifecycle events. It covers setup values (cold mode, gray
 * flag, slot), SDK init and token timing, bidding outcomes, server and SDK load stages, display,
 * click, playback, close, reward and URL requests. Most event methods take a nullable
 * AdvertisementInfo, so an implementation must cope with a null ad. Only adBiddingSuccess and
 * adBiddingFailed have default empty bodies, and every other member must be implemented. getBid is
 * the only member that returns a value.
 */
package com.oblatix.adsdk.biz.logger

import android.content.Context
import androidx.annotation.Keep
import com.oblatix.adsdk.data.model.AdvertisementInfo

/**
 * 广告事件打点上报
 *
 */
@Keep
interface OblatixAdLogger {
    fun setColdMode(mode: Int)

    fun setGrayTypeFlag(flag : Int)

    fun setAdSlot(slot: String)

    /* sdk埋点上报  */

    fun adRequestTokens(extra: String)

    /**
     * Carries an elapsed duration and an error code; errorMsg is nullable here and in adSdkToken,
     * unlike in the load and render failure methods.
     */
    fun adSdkInit(
        adSource: Int,
        appId: String,
        sdkVersion: String,
        duration: Long,
        errorCode: Int,
        errorMsg: String?
    )

    fun adSdkToken(
        adSource: Int,
        appId: String,
        adId: String,
        duration: Long,
        errorCode: Int,
        errorMsg: String?
    )

    /**
     * Because these have default bodies, implementations may leave them out; their ad is non-null
     * and their extra is nullable, the reverse of the win, loss and display variants.
     */
    fun adBiddingSuccess(advertisementInfo: AdvertisementInfo, extra: String?) {}
    fun adBiddingFailed(advertisementInfo: AdvertisementInfo, extra: String?) {}

    fun adBiddingWin(advertisementInfo: AdvertisementInfo?, extra: String)

    fun adBiddingLoss(advertisementInfo: AdvertisementInfo?, extra: String)

    fun adBiddingDisplay(advertisementInfo: AdvertisementInfo?, extra: String)

    /* 服务端端埋点上报 */

    fun apiAdLoadStart(advertisementInfo: AdvertisementInfo?)

    fun apiAdLoadSuccess(advertisementInfo: AdvertisementInfo?)

    fun apiAdLoadFail(advertisementInfo: AdvertisementInfo?, errorCode: Int, errorMsg: String)

    fun adRequestSuccess(advertisementInfo: AdvertisementInfo?)

    /**
     * Takes the whole non-null list in one call rather than one report per ad.
     */
    fun adListRequestSuccess(advertisementInfos: MutableList<AdvertisementInfo>)

    fun adRequestEmpty(advertisementInfo: AdvertisementInfo?)

    fun adLoadEmpty(advertisementInfo : AdvertisementInfo?)

    fun adRequestFail(advertisementInfo: AdvertisementInfo?, errorCode: Int, errorMsg: String)

    /**
     * Requires a non-null ad, unlike most start events here.
     */
    fun adLoadRtbStart(advertisementInfo: AdvertisementInfo)

    /**
     * Note the argument order: the error code and message come before the ad, the reverse of the
     * other failure methods.
     */
    fun adLoadRtbFail(errorCode: Int, errorMsg: String, advertisementInfo: AdvertisementInfo?)

    fun sdkAdLoadStart(advertisementInfo: AdvertisementInfo?)

    fun sdkAdLoadSuccess(advertisementInfo: AdvertisementInfo?)

    fun sdkAdLoadFail(advertisementInfo: AdvertisementInfo?, errorCode: Int, errorMsg: String)

    fun adSensorChanged(speed: FloatArray, angle: FloatArray, extra: String)

    fun downloadVideoStart(advertisementInfo: AdvertisementInfo?)

    fun downloadVideoSuccess(advertisementInfo: AdvertisementInfo?)

    fun downloadVideoFailed(advertisementInfo: AdvertisementInfo?, errorMsg: String)

    fun getMsaOldOaid(context: Context)

    fun getBid(): String

    /* sdk端埋点上报 */

    fun adShow(advertisementInfo: AdvertisementInfo?)

    fun adSkip(advertisementInfo: AdvertisementInfo?)

    fun adCountDownFinish(advertisementInfo: AdvertisementInfo?)

    fun adExposed(advertisementInfo: AdvertisementInfo?, width: Int, height: Int)

    fun adReward(advertisementInfo: AdvertisementInfo?)

    /**
     * downXY and upXY are x,y pairs; AdDetectorContainerLayout records such a pair in clickXY and
     * sets clickType to 0 for a default tap or 1 in its slide-up mode.
     */
    fun adClick(advertisementInfo: AdvertisementInfo?, downXY: IntArray, upXY: IntArray, width: Int, height: Int, clickType: Int)

    fun adDeepLink(advertisementInfo: AdvertisementInfo?, code: Int, msg: String)

    fun adPlayStart(advertisementInfo: AdvertisementInfo?)

    fun adPlayProgress(advertisementInfo: AdvertisementInfo?, duration: Long, currentPosition: Long)

    fun adPlayComplete(advertisementInfo: AdvertisementInfo?)

    fun adClose(advertisementInfo: AdvertisementInfo?)

    fun adNotNeeded(extra: String)

    fun adRequestStart(extra: String)

    fun sdkAdLoaded(advertisementInfo: AdvertisementInfo?)

    /**
     * Unlike adBiddingSuccess and adBiddingFailed, these carry an error code, with nullable
     * message and extra.
     */
    fun biddingSuccessResult(advertisementInfo: AdvertisementInfo?, errorCode: Int, errorMsg: String?, extra: String?)
    fun biddingFailResult(advertisementInfo: AdvertisementInfo?, errorCode: Int, errorMsg: String?, extra: String?)

    fun sdkAdSubExposed(advertisementInfo: AdvertisementInfo?)

    /**
     * Takes the same coordinate and size arguments as adClick, but no clickType.
     */
    fun sdkAdSubClick(advertisementInfo: AdvertisementInfo?, downXY: IntArray, upXY: IntArray, width: Int, height: Int)

    /**
     * 激励视频超时上报
     * @param advertisementInfo 广告信息类
     * @param extra 其他信息
     */
    fun rewardAdTimeout(advertisementInfo: AdvertisementInfo?, extra: String)

    /**
     * Render size is passed as Float, whereas adExposed takes Int width and height.
     */
    fun sdkAdRenderSuccess(advertisementInfo: AdvertisementInfo?, width: Float, height: Float)

    fun sdkAdRenderFail(advertisementInfo: AdvertisementInfo?, errorCode: Int, errorMsg: String)

    fun splashAdTotalTimeout(advertisementInfo: AdvertisementInfo?, extra: String)

    /* 上报地址请求 */

    /**
     * 翻译地址请求
     * @param advertisementInfo 广告信息类
     * @param type 翻译地址类型
     * @param errorCode 请求错误码
     * @param errorMsg 请求错误提示
     */
    fun reportRequestAdUrl(advertisementInfo: AdvertisementInfo?, type: Int, errorCode: Int, errorMsg: String, extra: String, isRetry: Boolean, url: String)

    /**
     * 上报请求广告地址
     * @param advertisementInfo 广告信息类
     * @param isSuccess 是否成功
     */
    fun requestAdDeepUrls(advertisementInfo: AdvertisementInfo?, isSuccess: Boolean)
}

/*
 * Records every stage of one ad request for a slot as `AppAdInfo` events, sends them through
 * `OblatixLog` and fires the ad's tracking URLs through `AdUtils`. Public callbacks build an event
 * with `createAppInfo`, set a numeric `type` plus error and extra fields, and pass it to `logger`.
 * `logger` then remembers that type and time on the ad, or on this object when no ad is given, so
 * the next event can report `fromType` and the `duration` since it. Shared state ties the calls in
 * order: `requestTime` is set by `adRequestStart`, the load-start list tracks loads still pending,
 * and `splashAdTotalTimeout` sets `totalTimeout`, after which later request and load outcomes are
 * dropped.
 */
package com.oblatix.adsdk.biz.logger

import android.content.Context
import android.text.TextUtils
import com.oblatix.AdInfoLogger
import com.oblatix.AdLogger2
import com.oblatix.StringLogger
import com.oblatix.adsdk.app.OblatixAdDataInstance
import com.oblatix.adsdk.app.OblatixAdSdk
import com.oblatix.adsdk.base.BaseTaskManager
import com.oblatix.adsdk.data.cache.OblatixAdVariable
import com.oblatix.adsdk.data.model.AdvertisementInfo
import com.oblatix.adsdk.data.model.LocalInfo
import com.oblatix.adsdk.ext.adLog
import com.oblatix.adsdk.log.AppAdInfo
import com.oblatix.adsdk.util.AdUtils
import com.oblatix.adsdk.util.AesEcbPkcd5Util
import com.oblatix.adsdk.util.MacroReplaceUtil
import com.oblatix.ezvizlog.OblatixLog
import com.oblatix.ezvizlog.LogType
import java.util.ArrayList
import java.util.UUID

/**
 * One instance belongs to one request flow. Its random `bid` and its flags (`requestFinish`,
 * `totalTimeout`, the three playback milestones) are never reset, so a new request needs a new
 * instance.
 */
class CommonAdLogger : BaseTaskManager(), OblatixAdLogger {
    //预请求是否结束
    private var requestFinish = false

    //整体是否超时
    private var totalTimeout = false

    //广告位
    private var adSlot = ""

    //唯一Id
    private val bid = UUID.randomUUID().toString()

    //广告位类型
    private var coldMode = 0

    //request请求开始的时间
    private var requestTime = 0L

    //上个广告类型
    private var curType = 0

    //上个广告时间
    private var curTime = 0L

    //是否播放了1/4视频
    private var adPlayQuartile = false

    //是否播放了1/2视频
    private var adPlayHalf = false

    //是否播放了3/4视频
    private var adPlayThreeQuartile = false

    /**
     * The next three fields are read once in `init` and copied into every event by `initAppInfo`.
     * They stay empty strings if that read throws.
     */
    private var mediaId = ""
    private var packageName = ""
    private var dexVersion = ""
    /**
     * Set only by `adSensorChanged` and null until then. `createAppInfo` and the click tracking
     * read indexes 0 to 2, so arrays passed in need at least three elements.
     */
    private var speed: FloatArray? = null
    private var angle: FloatArray? = null
    private var shakeExtra = ""
    /**
     * Holds the privacy summary built by `getPrivacyConfig`. It stays null until one build
     * succeeds, so a failed build is tried again on the next call.
     */
    private var privacyConfig: String? = null
    /**
     * Copied into each event built by `createAppInfo`. Events built directly in `adSdkToken` and
     * `adSdkInit` do not get it.
     */
    private var grayTypeFlag = 0

    //开始载入的广告
    private var adLoadStartList: MutableList<AdvertisementInfo> = ArrayList()

    /**
     * Any throwable is caught and printed, so building the logger never fails because these values
     * cannot be read.
     */
    init {
        try {
            mediaId = OblatixAdVariable.MEDIA_ID.get() ?: ""
            packageName = OblatixAdVariable.getPackageName()
            dexVersion = OblatixAdVariable.AD_LOAD_DEX_VERSION.get() ?: ""
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the same random id for the life of this instance. The id is also used as `appReqId`,
     * as the signature input and as the key for cached-ad URL handling.
     */
    override fun getBid(): String {
        return bid
    }

    //添加适量请求开始
    private fun addAdLoadStartList(info: AdvertisementInfo?) {
        // Null infos are ignored, and an info already in the list, by `equals`, is not added
        // twice. This keeps the timeout path from writing two failure events for one load.
        info?.let {
            if (!adLoadStartList.contains(it)) {
                adLoadStartList.add(info)
            }
        }
    }

    //移除适量请求开始
    private fun removeAdLoadStartList(info: AdvertisementInfo?) {
        // Removes by `equals`. Removing an info that is absent, or null, leaves the list as it
        // was.
        adLoadStartList.remove(info)
    }

    override fun setAdSlot(slot: String) {
        this.adSlot = slot
    }

    override fun setGrayTypeFlag(flag: Int) {
        this.grayTypeFlag = flag
    }

    override fun setColdMode(mode: Int) {
        this.coldMode = mode
    }

    override fun adRequestStart(extra: String) {
        adLog("adRequestStart extra:$extra")
        // Stamps the start time. Request outcomes use it for `requestTime:<ms>`, and `logger` uses
        // it for `costTime`. Before this call it is 0 and both are skipped.
        requestTime = System.currentTimeMillis()
        // No ad exists yet, so the event carries only slot and instance fields, and `logger`
        // stores its type in this object's `curType`.
        logger(null, createAppInfo(null).apply {
            type = 1
            this.extra = extra
        }, LogType.INSTANT)
    }

    override fun adSdkToken(adSource: Int, appId: String, adId: String, duration: Long, errorCode: Int, errorMsg: String?) {
        adLog("adSdkToken, adSource:$adSource duration:$duration errorCode:$errorCode errorMsg:$errorMsg")
        // Builds the event directly instead of through `createAppInfo`, so slot, gray flag, sensor
        // values and `fromType` are not filled. Only `initAppInfo` fields and the values set here
        // are sent.
        logger(null, AppAdInfo().apply {
            initAppInfo(this)
            type = 107
            this.appId = appId
            this.adId = adId
            this.coldMode = this@CommonAdLogger.coldMode
            this.adSource = adSource
            this.duration = duration
            this.errorCode = errorCode
            this.errorMsg = errorMsg ?: ""
        }, LogType.INSTANT)
    }

    override fun adSdkInit(adSource: Int, appId: String, sdkVersion: String, duration: Long, errorCode: Int, errorMsg: String?) {
        adLog("adSdkInit, adSource:$adSource sdkVersion:$sdkVersion duration:$duration")
        logger(null, AppAdInfo().apply {
            initAppInfo(this)
            this.sdkVersion = sdkVersion
            type = 106
            this.appId = appId
            this.coldMode = this@CommonAdLogger.coldMode
            this.adSource = adSource
            this.duration = duration
            this.errorCode = errorCode
            this.errorMsg = errorMsg ?: ""
            // Attaches the privacy summary string, which is built once and reused by later calls.
            extra = getPrivacyConfig()
        }, LogType.INSTANT)
    }

    override fun adRequestSuccess(advertisementInfo: AdvertisementInfo?) {
        StringLogger.appendString(StringBuilder("adRequestSuccess title:"), advertisementInfo?.adTitle)
        // After the overall timeout, late outcomes are dropped, because `splashAdTotalTimeout`
        // already reported them as failures.
        if (totalTimeout) {
            return
        }
        // Marks the request as answered, so a later overall timeout reports the pending loads
        // instead of a request failure.
        requestFinish = true
        logger(advertisementInfo, createAppInfo(advertisementInfo).apply {
            type = 2
            // Example: request started at 1000 ms and success arrives at 1450 ms, so extra is
            // `requestTime:450`.
            if (requestTime > 0) {
                extra = "requestTime:${System.currentTimeMillis() - requestTime}"
                adLog("adRequestSuccess, $extra")
            }
        }, LogType.INSTANT)
    }

    /**
     * Unlike request outcomes, this does not check `totalTimeout`. The event is logged first, and
     * then the reward callback is fired when both a URL and a media extra exist.
     */
    override fun adReward(advertisementInfo: AdvertisementInfo?) {
        logger(advertisementInfo, createAppInfo(advertisementInfo).apply {
            type = 18
        }, LogType.INSTANT)
        val rewardUrl = advertisementInfo?.incentiveVideoCallbackUrl
        val rewardParam = advertisementInfo?.mediaExtra
        adLog("adReward url:$rewardUrl mediaExtra:$rewardParam")
        if (!rewardUrl.isNullOrEmpty() && !rewardParam.isNullOrEmpty()) {
            val urlList = ArrayList<String>()
            // The query is joined with `&` if the URL already has one, otherwise with `?`.
            // Example: `cb` plus `a=1` gives `cb?a=1`, and `cb?x=2` plus `a=1` gives `cb?x=2&a=1`.
            val connector = if (rewardUrl.contains("?")) "&" else "?"
            val url = StringBuilder(rewardUrl).apply {
                append(connector)
                append(rewardParam)
            }.toString()
            urlList.add(url)
            // Passes this logger and a tag along with the single built URL, so `AdUtils` can
            // attribute the request.
            AdUtils.requestAdLogUrls(urlList, this, advertisementInfo, "adreward")
        }
    }

    override fun adRequestFail(advertisementInfo: AdvertisementInfo?, errorCode: Int, errorMsg: String) {
        adLog("adRequestFail, code: $errorCode, msg: $errorMsg")
        if (totalTimeout) {
            return
        }
        // Same timeout guard and finish flag as a successful request. The error code and message
        // are copied into the event as given.
        requestFinish = true
        logger(advertisementInfo, createAppInfo(advertisementInfo).apply {
            type = 4
            this.errorCode = errorCode
            this.errorMsg = errorMsg
            if (requestTime > 0) {
                extra = "requestTime:${System.currentTimeMillis() - requestTime}"
                adLog("adRequestFail, $extra")
            }
        }, LogType.INSTANT)
    }

    override fun adRequestEmpty(advertisementInfo: AdvertisementInfo?) {
        adLog("adRequestEmpty")
        if (totalTimeout) {
            return
        }
        requestFinish = true
        logger(advertisementInfo, createAppInfo(advertisementInfo).apply {
            type = 3
            if (requestTime > 0) {
                extra = "requestTime:${System.currentTimeMillis() - requestTime}"
                adLog("adRequestEmpty, $extra")
            }
        }, LogType.INSTANT)
    }

    override fun apiAdLoadStart(advertisementInfo: AdvertisementInfo?) {
        // The ad is added to the pending list before the start event, so an overall timeout can
        // later write a failure for it if no outcome arrives. This happens even if a timeout has
        // already occurred.
        addAdLoadStartList(advertisementInfo)
        logger(advertisementInfo, createAppInfo(advertisementInfo).apply {
            type = 5
            adLog("apiAdLoadStart $adSource, $adTitle")
        }, LogType.INSTANT)
    }

    override fun apiAdLoadSuccess(advertisementInfo: AdvertisementInfo?) {
        // After the overall timeout the success is dropped, and the ad stays in the list. That
        // list was already cleared by the timeout.
        if (totalTimeout) {
            return
        }
        // Takes the ad out of the pending list, so a later timeout writes no failure for it.
        removeAdLoadStartList(advertisementInfo)
        logger(advertisementInfo, createAppInfo(advertisementInfo).apply {
            type = 6
            adLog("apiAdLoadSuccess $adSource, $adTitle")
        }, LogType.INSTANT)
    }

    override fun apiAdLoadFail(advertisementInfo: AdvertisementInfo?, errorCode: Int, errorMsg: String) {
        adLog("apiAdLoadFail, code: $errorCode, msg: $errorMsg")
        if (totalTimeout) {
            return
        }
        removeAdLoadStartList(advertisementInfo)
        logger(advertisementInfo, createAppInfo(advertisementInfo).apply {
            type = 7
            this.errorCode = errorCode
            this.errorMsg = errorMsg
        }, LogType.INSTANT)
    }

    override fun adDeepLink(advertisementInfo: AdvertisementInfo?, code: Int, msg: String) {
        logger(advertisementInfo, createAppInfo(advertisementInfo).apply {
            type = 108
            errorCode = code
            errorMsg = msg
            // Each flag is 1 when the field or fields are non-empty and 0 otherwise. The mini
            // program needs both path and id.
            val isMiniApp = if (advertisementInfo?.miniProgramPath.isNullOrEmpty() || advertisementInfo?.miniProgramId.isNullOrEmpty()) 0 else 1
            val hasUrl = if (advertisementInfo?.redirectUrl.isNullOrEmpty()) 0 else 1
            val hasLoadUrl = if (advertisementInfo?.loadingUrl.isNullOrEmpty()) 0 else 1
            extra = "miniProgram:$isMiniApp, redirectUrl:$hasUrl, loadingUrl:$hasLoadUrl, deepLink:${advertisementInfo?.openExternal}"
            adLog("adDeepLink code:$code, msg:$msg, $extra")
        }, LogType.INSTANT)
    }

    override fun adExposed(advertisementInfo: AdvertisementInfo?, width: Int, height: Int) {
        logger(advertisementInfo, createAppInfo(advertisementInfo).apply {
            type = 8
            // SDK ads report only size and deep link. Other ads also report show type and skip
            // type. When info is null, the else branch prints null for its fields.
            extra = if (advertisementInfo?.isSdkAd == true) {
                "width:$width,height:$height,deepLink:${advertisementInfo.openExternal}"
            } else {
                "width:$width,height:$height,showType:${advertisementInfo?.showType},skipType:${advertisementInfo?.skipType},deepLink:${advertisementInfo?.openExternal}"
            }
            adLog("adExposed $adSource, $adTitle, $extra")
        }, LogType.INSTANT)
        // The exposure event is written first, then the ad's exposure URLs are fired. A null info
        // logs the event but fires no URLs.
        requestAdExposedUrls(advertisementInfo, width, height)
    }

    override fun adClick(advertisementInfo: AdvertisementInfo?, downXY: IntArray, upXY: IntArray, width: Int, height: Int, clickType: Int) {
        logger(advertisementInfo, createAppInfo(advertisementInfo).apply {
            type = 9
            // For biz ads this replaces the `clickAreaLimitFlag` that `createAppInfo` copied from
            // the ad with 2.
            if (advertisementInfo?.isBizAd == true) {
                clickAreaLimitFlag = 2
            }
            extra = if (advertisementInfo?.isSdkAd == true) {
                "width:$width,height:$height,deepLink:${advertisementInfo.openExternal}"
            } else {
                "width:$width,height:$height,downX:${downXY[0]},downY:${downXY[1]},upX:${upXY[0]},upY:${upXY[1]},clickType:$clickType,showType:${advertisementInfo?.showType},deepLink:${advertisementInfo?.openExternal}"
            }
            adLog("adClick $extra")
        }, LogType.INSTANT)
        // Click URLs are sent after the event, using the same coordinates and click type.
        requestAdClickUrls(advertisementInfo, downXY, upXY, width, height, clickType)
    }

    override fun adNotNeeded(extra: String) {
        adLog("adNotNeed $extra")
        logger(null, createAppInfo(null).apply {
            type = 104
            this.extra = extra
        }, LogType.INSTANT)
    }

    override fun adCountDownFinish(advertisementInfo: AdvertisementInfo?) {
        adLog("adCountDownFinish")
        logger(advertisementInfo, createAppInfo(advertisementInfo).apply {
            type = 16
            // With a null info, `isSdkAd == false` is false, so extra stays unset. Only ads known
            // not to come from an SDK get show and skip types.
            if (advertisementInfo?.isSdkAd == false) {
                extra = "showType:${advertisementInfo.showType},skipType:${advertisementInfo.skipType}"
            }
        }, LogType.INSTANT)
    }

    override fun adSkip(advertisementInfo: AdvertisementInfo?) {
        adLog("adSkip")
        logger(advertisementInfo, createAppInfo(advertisementInfo).apply {
            type = 15
            if (advertisementInfo?.isSdkAd == false) {
                extra = "showType:${advertisementInfo.showType},skipType:${advertisementInfo.skipType}"
            }
        }, LogType.INSTANT)
        // Skip tracking URLs go out only when the ad has a skip list. The event is logged either
        // way.
        advertisementInfo?.videoSkipUrls?.let {
            AdUtils.requestAdLogUrls(it, this, advertisementInfo, "adPlaySkip")
        }
    }

    override fun adClose(advertisementInfo: AdvertisementInfo?) {
        adLog("adClose")
        logger(advertisementInfo, createAppInfo(advertisementInfo).apply {
            type = 17
        }, LogType.INSTANT)
        advertisementInfo?.videoCloseUrls?.let {
            AdUtils.requestAdLogUrls(it, this, advertisementInfo, "adPlayClose")
        }
    }

    /**
     * Like `apiAdLoadStart`, this adds the ad to the pending list before logging, but it writes
     * type 10.
     */
    override fun sdkAdLoadStart(advertisementInfo: AdvertisementInfo?) {
        adLog("sdkAdLoadStart")
        addAdLoadStartList(advertisementInfo)
        logger(advertisementInfo, createAppInfo(advertisementInfo).apply {
            type = 10
        }, LogType.INSTANT)
    }

    override fun sdkAdLoadSuccess(advertisementInfo: AdvertisementInfo?) {
        if (totalTimeout) {
            return
        }
        removeAdLoadStartList(advertisementInfo)
        logger(advertisementInfo, createAppInfo(advertisementInfo).apply {
            type = 11
            adLog("sdkAdLoadSuccess $adSource, $adTitle")
        }, LogType.INSTANT)
    }

    override fun sdkAdLoadFail(advertisementInfo: AdvertisementInfo?, errorCode: Int, errorMsg: String) {
        adLog("sdkAdLoadFail, code: $errorCode, msg: $errorMsg")
        if (totalTimeout) {
            return
        }
        removeAdLoadStartList(advertisementInfo)
        logger(advertisementInfo, createAppInfo(advertisementInfo).apply {
            type = 12
            this.errorCode = errorCode
            this.errorMsg = errorMsg
        }, LogType.INSTANT)
    }

    /**
     * Writes only a local debug line. No event is sent and nothing is stored.
     */
    override fun sdkAdSubExposed(advertisementInfo: AdvertisementInfo?) {
        adLog("sdkAdSubExposed")
    }

    override fun sdkAdSubClick(advertisementInfo: AdvertisementInfo?, downXY: IntArray, upXY: IntArray, width: Int, height: Int) {
        adLog("sdkAdSubClick")
        logger(advertisementInfo, createAppInfo(advertisementInfo) .apply {
            type = 14
        }, LogType.INSTANT)
    }

    override fun sdkAdLoaded(advertisementInfo: AdvertisementInfo?) {
        logger(advertisementInfo, createAppInfo(advertisementInfo).apply {
            type = 103
            adLog("sdkAdLoaded $adSource, $adTitle")
        }, LogType.INSTANT)
    }

    override fun sdkAdRenderFail(advertisementInfo: AdvertisementInfo?, errorCode: Int, errorMsg: String) {
        adLog("sdkAdRenderFail, code: $errorCode, msg: $errorMsg")
        logger(advertisementInfo, createAppInfo(advertisementInfo).apply {
            type = 101
            this.errorCode = errorCode
            this.errorMsg = errorMsg
        }, LogType.INSTANT)

        // Failure tracking URLs are sent after the render-fail event, when the ad has any.
        advertisementInfo?.videoFailUrls?.let {
            AdUtils.requestAdLogUrls(it, this, advertisementInfo, "adPlayFail")
        }
    }

    override fun sdkAdRenderSuccess(advertisementInfo: AdvertisementInfo?, width: Float, height: Float) {
        adLog("sdkAdRenderSuccess, width: $width, height: $height")
        logger(advertisementInfo, createAppInfo(advertisementInfo).apply {
            type = 115
            extra = "width:$width, height:$height"
        }, LogType.INSTANT)
    }

    override fun adBiddingFailed(advertisementInfo: AdvertisementInfo, extra: String?) {
        // Bidding results do not check `totalTimeout`. `logger` does not store types 42 and 43 as
        // the previous type.
        AdInfoLogger.appendAdInfo(advertisementInfo, StringBuilder("adBiddingFailed, info: "))
        logger(advertisementInfo, createAppInfo(advertisementInfo).apply {
            type = 43
            this.extra = extra ?: ""
        }, LogType.INSTANT)
    }

    override fun adBiddingSuccess(advertisementInfo: AdvertisementInfo, extra: String?) {
        AdInfoLogger.appendAdInfo(advertisementInfo, StringBuilder("adBiddingSuccess, info:"))
        logger(advertisementInfo, createAppInfo(advertisementInfo).apply {
            type = 42
            this.extra = extra ?: ""
        }, LogType.INSTANT)
    }

    override fun downloadVideoFailed(advertisementInfo: AdvertisementInfo?, errorMsg: String) {
        StringLogger.appendString(StringBuilder("downloadVideoFailed, info: "), advertisementInfo?.adInfo())
        // `initDownloadVideoLogInfo` fills the ad fields again and forces `cache` to 2 for all
        // three download events.
        logger(advertisementInfo, initDownloadVideoLogInfo(advertisementInfo).apply {
            type = 24
            this.errorMsg = errorMsg
        }, LogType.INSTANT)
    }

    override fun downloadVideoStart(advertisementInfo: AdvertisementInfo?) {
        StringLogger.appendString(StringBuilder("downloadVideoStart, info: "), advertisementInfo?.adInfo())
        logger(advertisementInfo, initDownloadVideoLogInfo(advertisementInfo).apply {
            type = 22
        }, LogType.INSTANT)
    }

    override fun downloadVideoSuccess(advertisementInfo: AdvertisementInfo?) {
        StringLogger.appendString(StringBuilder("downloadVideoSuccess, info: "), advertisementInfo?.adInfo())
        logger(advertisementInfo, initDownloadVideoLogInfo(advertisementInfo).apply {
            type = 23
        }, LogType.INSTANT)
    }

    override fun splashAdTotalTimeout(advertisementInfo: AdvertisementInfo?, extra: String) {
        StringLogger.appendString(StringBuilder("splashAdTotalTimeout "), advertisementInfo?.adInfo())
        // Set before the reports below. From here on, request and load outcome callbacks return
        // early.
        totalTimeout = true
        // If the request was answered, each load still pending gets a failure event (type 12 for
        // SDK ads, 7 otherwise) with code 13. If it was not answered, one request failure of type
        // 4 is written instead.
        if (requestFinish) {
            for (loadListItem in adLoadStartList) {
                logger(loadListItem, createAppInfo(loadListItem).apply {
                    type = if (loadListItem.isSdkAd) {
                        12
                    } else {
                        7
                    }
                    errorCode = 13
                    errorMsg = "广告整体超时"
                }, LogType.INSTANT)
            }
            // Clearing the list means a second timeout call writes no duplicate load failures,
            // though it still writes the summary event below.
            adLoadStartList.clear()
        } else {
            logger(advertisementInfo, createAppInfo(advertisementInfo).apply {
                type = 4
                errorCode = 13
                errorMsg = "广告整体超时"
            }, LogType.INSTANT)
        }
        // The summary event of type 40 is written in both branches, with the caller's extra.
        // `logger` does not store this type as the previous type.
        logger(advertisementInfo, createAppInfo(advertisementInfo).apply {
            type = 40
            this.extra = extra
        }, LogType.INSTANT)
    }

    override fun adShow(advertisementInfo: AdvertisementInfo?) {
        logger(advertisementInfo, createAppInfo(advertisementInfo).apply {
            type = 48
            extra = "isValid:${advertisementInfo?.isValid}"
        }, LogType.INSTANT)
    }

    /**
     * The timeout guard runs before the debug line, so a late list result leaves no trace at all.
     * An empty list only sets `requestFinish`.
     */
    override fun adListRequestSuccess(advertisementInfos: MutableList<AdvertisementInfo>) {
        if (totalTimeout) {
            return
        }
        adLog("adListRequestSuccess, size:${advertisementInfos.size}")
        requestFinish = true
        // Only the first ad gets the `requestTime` extra, so the elapsed time is reported once per
        // list. The other ads still get `costTime` from `logger`.
        var findRequestTime = false
        advertisementInfos.forEach {
            logger(it, createAppInfo(it).apply {
                type = 2
                if (!findRequestTime && requestTime > 0) {
                    findRequestTime = true
                    extra = "requestTime:${System.currentTimeMillis() - requestTime}"
                    adLog("adListRequestSuccess, $extra")
                }
            }, LogType.INSTANT)
        }
    }

    override fun rewardAdTimeout(advertisementInfo: AdvertisementInfo?, extra: String) {
        adLog("rewardAdTimeout")
        logger(advertisementInfo, createAppInfo(advertisementInfo).apply {
            type = 41
            this.extra = extra
        }, LogType.INSTANT)
    }

    override fun adPlayStart(advertisementInfo: AdvertisementInfo?) {
        adLog("adPlayStart")
        logger(advertisementInfo, createAppInfo(advertisementInfo).apply {
            type = 25
        }, LogType.INSTANT)
    }

    override fun adPlayComplete(advertisementInfo: AdvertisementInfo?) {
        adLog("adPlayComplete")
        logger(advertisementInfo, createAppInfo(advertisementInfo).apply {
            type = 19
        }, LogType.INSTANT)
        advertisementInfo?.videoCompleteUrls?.let {
            AdUtils.requestAdLogUrls(it, this, advertisementInfo, "adPlayComplete")
        }
    }

    /**
     * 视频播放进度
     *
     * @param duration         视频播放时长
     * @param currentPosition  视频当前播放位置
     */
    override fun adPlayProgress(advertisementInfo: AdvertisementInfo?, duration: Long, currentPosition: Long) {
        // Position divided by duration as a float. Example: 30000 of 40000 ms gives 0.75.
        val progress = currentPosition.toFloat() / duration
        //报3/4进度
        if (progress >= 0.75 && !adPlayThreeQuartile) {
            adLog("adPlayProgress process:$progress")
            logger(advertisementInfo, createAppInfo(advertisementInfo).apply {
                type = 28
            }, LogType.INSTANT)
            advertisementInfo?.videoThreeQuartileUrls?.let {
                AdUtils.requestAdLogUrls(it, this, advertisementInfo, "adPlayThreeQuartile")
            }
            // The flag is set after logging and sending URLs, so each milestone is reported at
            // most once per logger instance.
            adPlayThreeQuartile = true
        } else if (progress >= 0.5 && !adPlayHalf) {
            adLog("adPlayProgress process:$progress")
            logger(advertisementInfo, createAppInfo(advertisementInfo).apply {
                type = 27
            }, LogType.INSTANT)
            advertisementInfo?.videoHalfUrls?.let {
                AdUtils.requestAdLogUrls(it, this, advertisementInfo, "adPlayHalf")
            }
            adPlayHalf = true
        } else if (progress >= 0.25 && !adPlayQuartile) {
            adLog("adPlayProgress process:$progress")
            logger(advertisementInfo, createAppInfo(advertisementInfo).apply {
                type = 26
            }, LogType.INSTANT)
            advertisementInfo?.videoQuartileUrls?.let {
                AdUtils.requestAdLogUrls(it, this, advertisementInfo, "adPlayQuartile")
            }
            adPlayQuartile = true
        }
    }

    override fun adRequestTokens(extra: String) {
        adLog("adRequestTokens, extra: $extra")
        logger(null, createAppInfo(null).apply {
            type = 105
            this.extra = extra
        }, LogType.INSTANT)
    }

    override fun adBiddingDisplay(advertisementInfo: AdvertisementInfo?, extra: String) {
        StringLogger.appendString(StringBuilder("adBiddingDisplay, info: "), advertisementInfo?.adInfo())
        logger(advertisementInfo, createAppInfo(advertisementInfo).apply {
            type = 111
            this.extra = extra
        }, LogType.INSTANT)
    }

    override fun adBiddingWin(advertisementInfo: AdvertisementInfo?, extra: String) {
        StringLogger.appendString(StringBuilder("adBiddingWin, info:"), advertisementInfo?.adInfo())
        logger(advertisementInfo, createAppInfo(advertisementInfo).apply {
            type = 109
            this.extra = extra
        }, LogType.INSTANT)
    }

    override fun adBiddingLoss(advertisementInfo: AdvertisementInfo?, extra: String) {
        StringLogger.appendString(StringBuilder("adBiddingLoss, info: "), advertisementInfo?.adInfo())
        logger(advertisementInfo, createAppInfo(advertisementInfo).apply {
            type = 110
            this.extra = extra
        }, LogType.INSTANT)
    }

    override fun biddingSuccessResult(advertisementInfo: AdvertisementInfo?, errorCode: Int, errorMsg: String?, extra: String?) {
        StringLogger.appendString(StringBuilder("biddingSuccessResult, code: $errorCode, msg: $errorMsg extra:"), extra)
        logger(advertisementInfo, createAppInfo(advertisementInfo).apply {
            type = 112
            this.errorCode = errorCode
            this.errorMsg = errorMsg ?: ""
            this.extra = extra ?: ""
        }, LogType.INSTANT)
    }

    override fun biddingFailResult(advertisementInfo: AdvertisementInfo?, errorCode: Int, errorMsg: String?, extra: String?) {
        StringLogger.appendString(StringBuilder("biddingFailResult, code: $errorCode, msg: $errorMsg extra:"), extra)
        logger(advertisementInfo, createAppInfo(advertisementInfo).apply {
            type = 113
            this.errorCode = errorCode
            this.errorMsg = errorMsg ?: ""
            this.extra = extra ?: ""
        }, LogType.INSTANT)
    }

    /**
     * Pending-list entry and start type follow the same SDK or API split that the timeout and
     * `adLoadRtbFail` use: 10 and 12 for SDK ads, 5 and 7 otherwise.
     */
    override fun adLoadRtbStart(advertisementInfo: AdvertisementInfo) {
        adLog("adLoadRtbStart adSource:${advertisementInfo.adType} isSdkAd:${advertisementInfo.isSdkAd}")
        addAdLoadStartList(advertisementInfo)
        logger(advertisementInfo, createAppInfo(advertisementInfo).apply {
            type = if (advertisementInfo.isSdkAd) {
                10
            } else {
                5
            }
        }, LogType.INSTANT)
    }

    override fun adLoadRtbFail(errorCode: Int, errorMsg: String, advertisementInfo: AdvertisementInfo?) {
        StringLogger.appendString(
            StringBuilder("adLoadRtbFail adSource:")
                .append(advertisementInfo?.adType)
                .append(" isSdkAd:")
                .append(advertisementInfo?.isSdkAd)
                .append(" errorCode:")
                .append(errorCode)
                .append(" errorMsg:"), errorMsg
        )
        // The debug line above is written even after a timeout. Only the event and the list change
        // are skipped.
        if (totalTimeout) {
            return
        }
        removeAdLoadStartList(advertisementInfo)
        logger(advertisementInfo, createAppInfo(advertisementInfo).apply {
            type = if (advertisementInfo?.isSdkAd == true) {
                12
            } else {
                7
            }
            this.errorCode = errorCode
            this.errorMsg = errorMsg
        }, LogType.INSTANT)
    }

    override fun adLoadEmpty(advertisementInfo: AdvertisementInfo?) {
        // Drops the event after the overall timeout. Unlike the fail paths, it does not remove the
        // ad from the pending list.
        if (totalTimeout) {
            return
        }
        logger(advertisementInfo, createAppInfo(advertisementInfo).apply {
            type = 117
            adLog("adLoadEmpty $adSource, $adTitle")
        }, LogType.INSTANT)
    }

    override fun adSensorChanged(speed: FloatArray, angle: FloatArray, extra: String) {
        // Only stores the readings. Later events format `speed` and `angle` into their fields, and
        // click URLs receive the raw arrays.
        this.speed = speed
        this.angle = angle
        this.shakeExtra = extra
    }

    override fun reportRequestAdUrl(
        advertisementInfo: AdvertisementInfo?,
        type: Int,
        errorCode: Int,
        errorMsg: String,
        extra: String,
        isRetry: Boolean,
        url: String
    ) {
        // Uses `createAppInfo` but then sets the caller's type and replaces `defaultAdv` with the
        // number of macros counted in the URL.
        val appLog = createAppInfo(advertisementInfo).apply {
            this.type = type
            defaultAdv = MacroReplaceUtil.getMacroReplaceCount(url)
            this.errorCode = errorCode
            this.errorMsg = errorMsg
            // Extra joins the caller's extra, the retry flag and the URL with commas.
            this.extra = "$extra,$isRetry,$url"
        }
        adLog("logger ${appLog.adPosition}, ${appLog.adSource}, ${appLog.type}, ${appLog.adTitle}, ${appLog.errorCode}, ${appLog.extra}")
        // Sends directly instead of through `logger`, so this event gets no `costTime` and does
        // not change the stored previous type.
        OblatixLog.log(appLog, LogType.INSTANT)
    }

    override fun getMsaOldOaid(context: Context) {
    }

    private fun getPrivacyConfig(): String {
        // Built only while the cache is null. If reading the config throws, nothing is cached and
        // an empty string is returned.
        if (privacyConfig == null) {
            try {
                val config = OblatixAdDataInstance.privacyConfig
                privacyConfig = "androidId:${config.isCanUseAndroidId}" +
                        ",mac:${config.isCanUseMacAddress}" +
                        ",oaid:${config.isCanUseOaid}" +
                        ",gaid:${config.isCanUseGaid}" +
                        ",appList:${config.isCanUseAppList}" +
                        ",mark:${config.isCanUseMark}" +
                        ",wifi:${config.isCanUseWifiState}" +
                        ",phone:${config.isCanUsePhoneState}" +
                        ",location:${config.isCanUseLocation}" +
                        ",write:${config.isCanUseWriteExternal}" +
                        ",personal:${config.isAllowPersonalAds}"
                adLog("privacyConfig:$privacyConfig")
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return privacyConfig ?: ""
    }

    /**
     * Fills instance fields first, then ad fields when info is present, then `fromType` and
     * `duration`. Any throwable inside is caught, so a partly filled event is still returned.
     */
    private fun createAppInfo(info: AdvertisementInfo?): AppAdInfo {
        val adInfo = AppAdInfo()
        initAppInfo(adInfo)
        try {
            adInfo.adPosition = adSlot
            adInfo.grayTypeFlag = grayTypeFlag
            adInfo.coldMode = coldMode
            speed?.let {
                // Each reading is formatted as `x:..,y:..,z:..` from the first three elements.
                adInfo.speed = "x:${it[0]},y:${it[1]},z:${it[2]}"
            }
            angle?.let {
                adInfo.angle = "x:${it[0]},y:${it[1]},z:${it[2]}"
            }
            if (info != null) {
                adInfo.adId = info.id ?: ""
                adInfo.adSource = info.adType
                adInfo.adTitle = info.adTitle ?: ""
                adInfo.adMaterialId = info.adMaterialId ?: ""
                adInfo.appId = info.appId ?: ""
                adInfo.miniProgramId = info.miniProgramId ?: ""
                adInfo.miniProgramPath = info.miniProgramPath ?: ""
                adInfo.miniProgramExtData = info.miniProgramExtData ?: ""
                adInfo.contentShowFlag = info.contentShowFlag
                adInfo.clickAreaLimitFlag = info.clickAreaLimitFlag
                adInfo.biddingLevel = info.biddingLevel
                adInfo.biddingType = info.biddingType
                adInfo.salePrice = info.salePrice
                adInfo.thirdMediaBidPrice = info.thirdMediaBidPrice
                adInfo.advId = info.adId ?: ""
                adInfo.adOrderId = info.adOrderId ?: ""
                adInfo.adRuleId = info.adRuleId ?: ""
                adInfo.biddingLossReason = info.biddingLossReason
                adInfo.defaultAdv = info.defaultAdv
                adInfo.eCPMLevel = info.ECPMLevel ?: ""
                adInfo.requestId = info.requestId ?: ""
                // `cache` is 1 for a cached ad, 3 for a cached ad with cached resource, 2 when
                // neither, and 4 for a cached resource only.
                adInfo.cache = if (info.cacheAd) {
                    if (info.cacheRes) 3 else 1
                } else {
                    if (info.cacheRes) 4 else 2
                }
                // `biddingFlag` is 0 when the ad is not bidding, 1 when bidding with non-empty
                // bidding info, and 2 when bidding without it.
                adInfo.biddingFlag = if (!info.biddingFlag) 0 else if (!info.biddingInfo.isNullOrEmpty()) 1 else 2
                adInfo.parallelFlag = if (info.parallelFlag) 1 else 0
            }
            // The ad's stored previous type wins over the one on this object. Example: a load
            // start logged at 1000 ms and the next event built at 1300 ms gives `fromType` 5 and
            // `duration` 300. The compare uses `adInfo.type` as it stands here, before callers set
            // their own type in `apply`.
            if (info != null && info.curType != 0 && adInfo.type != curType) {
                adInfo.fromType = info.curType
                adInfo.duration = System.currentTimeMillis() - info.curTime
            } else if (curType != 0 && adInfo.type != curType) {
                adInfo.fromType = curType
                adInfo.duration = System.currentTimeMillis() - curTime
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return adInfo
    }

    /**
     * Fills fields that depend only on this instance and global data. It is called by
     * `createAppInfo` and by the two SDK events. Failures are caught and leave the remaining
     * fields at their defaults.
     */
    private fun initAppInfo(adInfo: AppAdInfo) {
        try {
            adInfo.appReqId = bid
            // The signature is derived from the same `bid`, so each event of one instance carries
            // the same signature.
            adInfo.signature = AesEcbPkcd5Util.encryptHex(bid)
            adInfo.bid = bid
            adInfo.mediaId = mediaId
            adInfo.packageName = packageName
            adInfo.sdkVersion = OblatixAdSdk.getSdkVersion()
            adInfo.dexVersion = dexVersion
            adInfo.areaId = LocalInfo.getInstance().areaID
            val applicationInfo = OblatixAdDataInstance.applicationInfo
            adInfo.oaid = applicationInfo.getOaid() ?: ""
            adInfo.gaid = applicationInfo.getGaid() ?: ""
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Writes the ad id, source and title again with null-safe defaults, and fixes `cache` to 2
     * whatever `createAppInfo` computed.
     */
    private fun initDownloadVideoLogInfo(info: AdvertisementInfo?): AppAdInfo {
        return createAppInfo(info).apply {
            adId = info?.id ?: ""
            adSource = info?.adType ?: 0
            adTitle = info?.adTitle ?: ""
            cache = 2
        }
    }

    /**
     * Every callback except `reportRequestAdUrl` sends through here. It adds `costTime`, sends the
     * event, and then updates the previous-type state that `createAppInfo` reads.
     */
    private fun logger(info: AdvertisementInfo?, adInfo: AppAdInfo, logType: LogType) {
        // Types 104 and 105 carry no `costTime`. Example: request start at 1000 ms and event at
        // 1800 ms gives 800.
        if (requestTime > 0 && adInfo.type != 104 && adInfo.type != 105) {
            adInfo.costTime = System.currentTimeMillis() - requestTime
        }
        adLog("logger ${adInfo.adPosition}, ${adInfo.adSource}, ${adInfo.type}, ${adInfo.adTitle}, ${adInfo.biddingType}")
        OblatixLog.log(adInfo, logType)
        // These types are sent but not stored as the previous type, so they never appear as
        // `fromType` of a later event.
        if (adInfo.type != 103 && adInfo.type != 104 &&
            adInfo.type != 106 && adInfo.type != 107 &&
            adInfo.type != 108 && adInfo.type != 40 &&
            adInfo.type != 42 &&
            adInfo.type != 43
        ) {
            // State goes onto the ad when there is one, so parallel ads each track their own
            // chain. Events without an ad use this object's fields.
            if (info != null) {
                info.curType = adInfo.type
                info.curTime = System.currentTimeMillis()
            } else {
                curType = adInfo.type
                curTime = System.currentTimeMillis()
            }
        }
    }

    /**
     * Collects every URL from all lists in the ad's `es` map, rewrites or adjusts them, and sends
     * them under the tag `adshow`. Nothing is sent for a null info.
     */
    private fun requestAdExposedUrls(info: AdvertisementInfo?, width: Int, height: Int) {
        if (info == null) {
            return
        }
        val es = info.es
        val urls = es?.values
        val mosAdExposedUrls = ArrayList<String>()
        // Null and empty entries are skipped. Map order decides URL order.
        urls?.forEach { urlList ->
            for (url in urlList) {
                if (url == null || TextUtils.isEmpty(url)) {
                    continue
                }
                // URLs containing `appReqId` are replaced by the result of
                // `parseAppReqIdFromDclogUrl`, and other URLs are kept as they are.
                if (url.contains("appReqId")) {
                    MacroReplaceUtil.parseIPFromDclogUrl(url)
                    mosAdExposedUrls.add(MacroReplaceUtil.parseAppReqIdFromDclogUrl(url))
                } else {
                    mosAdExposedUrls.add(url)
                }
            }
        }
        // Cached ads pass the list through `handleCacheAdLogUrls` with this instance's `bid`
        // before any further handling.
        if (info.cacheAd) {
            AdUtils.handleCacheAdLogUrls(mosAdExposedUrls, bid)
        }
        // Only ads that are not `isOblatixAd` get the exposure size applied by
        // `handleAdShowLogUrls`.
        if (!info.isOblatixAd) {
            AdUtils.handleAdShowLogUrls(mosAdExposedUrls, info, width, height)
        }
        // The list is sent even when empty, and the handling is left to `requestAdLogUrls`.
        AdUtils.requestAdLogUrls(mosAdExposedUrls, this, info, "adshow")
    }

    private fun requestAdClickUrls(
        info: AdvertisementInfo?,
        downXY: IntArray,
        upXY: IntArray,
        width: Int,
        height: Int,
        clickType: Int
    ) {
        if (info == null) {
            return
        }
        val ec = info.ec
        val mosClickUrls = ArrayList<String>()
        // Same rewrite rules as for exposure, applied to the ad's `ec` list.
        ec?.forEach { url ->
            if (url.isNullOrEmpty()) {
                return@forEach
            }
            if (url.contains("appReqId")) {
                MacroReplaceUtil.parseIPFromDclogUrl(url)
                mosClickUrls.add(MacroReplaceUtil.parseAppReqIdFromDclogUrl(url))
            } else {
                mosClickUrls.add(url)
            }
        }
        if (info.cacheAd) {
            AdUtils.handleCacheAdLogUrls(mosClickUrls, bid)
        }
        if (!info.isOblatixAd) {
            // For ads that are not `isOblatixAd`, the click URLs also get the coordinates, the
            // milliseconds since `showTime` and the last sensor arrays, which may be null.
            AdUtils.handleAdClickLogUrls(
                mosClickUrls,
                info,
                downXY,
                upXY,
                width,
                height,
                clickType,
                System.currentTimeMillis() - info.showTime,
                speed,
                angle
            )
        }
        AdUtils.requestAdLogUrls(mosClickUrls, this, info, "adclick")
    }

    /**
     * Not tied to an event. It only fires the ad's deep-link success or failure monitor URLs under
     * the tag `addeep`.
     */
    override fun requestAdDeepUrls(advertisementInfo: AdvertisementInfo?, isSuccess: Boolean) {
        adLog("requestAdDeepUrls isSuccess: $isSuccess")
        if (advertisementInfo == null) {
            return
        }
        val urls = if (isSuccess) {
            advertisementInfo.dpSuccessMonitorUrls
        } else {
            advertisementInfo.dpFailMonitorUrls
        }
        val mosDeepUrls = ArrayList<String>()
        // Each URL, empty ones included, is written to the debug log before the empty check.
        urls?.forEach { url ->
            AdLogger2.log("requestAdDeepUrls url: ", url)
            if (url.isNullOrEmpty()) {
                return@forEach
            }
            if (url.contains("appReqId")) {
                MacroReplaceUtil.parseIPFromDclogUrl(url)
                mosDeepUrls.add(MacroReplaceUtil.parseAppReqIdFromDclogUrl(url))
            } else {
                mosDeepUrls.add(url)
            }
        }
        if (advertisementInfo.cacheAd) {
            AdUtils.handleCacheAdLogUrls(mosDeepUrls, bid)
        }
        if (!advertisementInfo.isOblatixAd) {
            AdUtils.handleAdDeepLogUrls(mosDeepUrls, advertisementInfo)
        }
        // Like the other URL paths, the list goes through cache handling and, for ads that are not
        // `isOblatixAd`, `handleAdDeepLogUrls` before it is sent.
        AdUtils.requestAdLogUrls(mosDeepUrls, this, advertisementInfo, "addeep")
    }
}

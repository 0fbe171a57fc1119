/*
 * Builds and starts ad requests for splash, banner, reward, screen and several native layouts, and
 * returns a CommonAdRequest that reports to the caller's AdRequestListener. Each public requestX
 * method picks an AdRequestConfig holding the type, total and token timeouts, cold mode, render
 * mode and a deferred provider of the SDK bidding array. requestAdByConfig or
 * requestAdInfoByConfig then works out width and height and chooses a path. With a non-empty
 * bidding array, SDK tokens are gathered first, remotely within the token timeout when an
 * Observable is offered, and only the time left is passed on to the request; otherwise the request
 * goes out with no bidding info. Native entry points write param.nativeAdType before building
 * their config, and bidding paths write the bid into OblatixAdVariable.AD_STARS_BUYER_ID.
 */
package com.oblatix.adsdk.biz.manager

import android.content.Context
import android.view.ViewGroup
import com.oblatix.AdLogger2
import com.oblatix.adsdk.biz.NativeAdType
import com.oblatix.adsdk.biz.logger.OblatixAdLogger
import com.oblatix.adsdk.biz.param.OblatixAdParam
import com.oblatix.adsdk.biz.request.AdRequestListener
import com.oblatix.adsdk.biz.request.CommonAdRequest
import com.oblatix.adsdk.biz.request.OblatixAdRequest
import com.oblatix.adsdk.constant.OblatixAdType
import com.oblatix.adsdk.data.cache.OblatixAdVariable
import com.oblatix.adsdk.ext.adLog
import com.oblatix.adsdk.util.AdUtils
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

object AdRequestManager {

    const val TAG = "AdRequestManager"

    /**
     * Turns the collected token array into the string sent as bidding ext info. A null or empty
     * array gives null, so a request made with an empty token list carries no ext info at all. Any
     * Throwable is printed and also gives null, so the request still goes out.
     */
    private fun getBiddingExtInfo(biddingArray: JSONArray?): String? {
        return try{
            if(biddingArray!=null && biddingArray.length()>0){
                biddingArray.toString()
            } else {
                null
            }
        }catch (e:Throwable){
            e.printStackTrace()
            null
        }
    }

    /**
     * Always sizes as a splash with no container, whatever ad the param is for. A null result from
     * AdSdkHttpManager becomes an empty map, so callers never get null.
     */
    fun createRequestData(activity: Context, param: OblatixAdParam, adLogger: OblatixAdLogger?): Map<String, String> {
        val bid = AdUtils.getBid(adLogger)
        val width = getWidth(activity, OblatixAdType.AD_TYPE_SPLASH, param)
        val height = getHeight(activity, OblatixAdType.AD_TYPE_SPLASH, param)
        return AdSdkHttpManager.createRequestData(param.slotId,  bid, width, height, null) ?: emptyMap()
    }

    /**
     * A positive param.height always wins; only zero or negative values fall back to a size chosen
     * by ad type. Example: height 0 with AD_TYPE_BANNER gives AdUtils.getBannerHeight for
     * param.bannerSize. adContainer defaults to null, and every caller in this object leaves it
     * null.
     */
    fun getHeight(
        activity: Context, type: OblatixAdType, param: OblatixAdParam, adContainer: ViewGroup? = null
    ): Int {
        return when {
            param.height > 0 -> {
                param.height
            }
            else -> when (type) {
                OblatixAdType.AD_TYPE_SPLASH -> {
                    AdUtils.getSplashHeight(adContainer)
                }
                OblatixAdType.AD_TYPE_BANNER -> {
                    AdUtils.getBannerHeight(activity, param.bannerSize, adContainer)
                }
                OblatixAdType.AD_TYPE_NATIVE -> {
                    // A native banner is sized like a banner; every other native layout takes the
                    // container height.
                    if (param.nativeAdType == NativeAdType.NATIVE_BANNER_AD) {
                        AdUtils.getBannerHeight(activity, param.bannerSize, adContainer)
                    } else {
                        AdUtils.getContainerHeight(adContainer)
                    }
                }
                else -> {
                    // Types without their own branch, such as reward and screen, pass true as the
                    // extra argument here. getWidth makes no matching call for its fallback.
                    AdUtils.getContainerHeight(adContainer, true)
                }
            }
        }
    }

    /**
     * Follows the same rule as getHeight: a positive param.width is returned as is; otherwise
     * splash, banner and native-banner sizes come from AdUtils, and every other type uses the
     * container width.
     */
    fun getWidth(
        activity: Context, type: OblatixAdType, param: OblatixAdParam, adContainer: ViewGroup? = null
    ): Int {
        return when {
            param.width > 0 -> {
                param.width
            }
            else -> when (type) {
                OblatixAdType.AD_TYPE_SPLASH -> {
                    AdUtils.getSplashWidth(adContainer)
                }
                else -> {
                    // The inner when only sees non-splash types, because splash returns in the
                    // branch above.
                    when (type) {
                        OblatixAdType.AD_TYPE_BANNER -> {
                            AdUtils.getBannerWidth(activity, param.bannerSize, adContainer)
                        }
                        OblatixAdType.AD_TYPE_NATIVE -> {
                            if (param.nativeAdType == NativeAdType.NATIVE_BANNER_AD) {
                                AdUtils.getBannerWidth(activity, param.bannerSize, adContainer)
                            } else {
                                AdUtils.getContainerWidth(adContainer)
                            }
                        }
                        else -> {
                            AdUtils.getContainerWidth(adContainer)
                        }
                    }
                }
            }
        }
    }

    /**
     * Final step of the request path. Tokens are reduced to a string by getBiddingExtInfo, so both
     * null and empty arrays send null ext info. A null request still logs but sends nothing.
     */
    internal fun requestAd(request: OblatixAdRequest?, tokens: JSONArray?, totaltimeout: Long, width: Int, height: Int, needCache:Boolean) {
        adLog("$TAG, requestAd 获取tokens:${tokens?.length()} totaltimeout:${totaltimeout} needCache:${needCache}")
        request?.requestAd(width, height, getBiddingExtInfo(tokens), totaltimeout, needCache)
    }

    /**
     * Same as requestAd but fetches ad info only, with no cache flag.
     */
    internal fun requestAdInfo(request: OblatixAdRequest?, tokens: JSONArray?, totaltimeout: Long, width: Int, height: Int) {
        adLog("$TAG, requestAdInfo 获取tokens:${tokens?.length()} totaltimeout:${totaltimeout}")
        request?.requestAdInfo(width, height, getBiddingExtInfo(tokens), totaltimeout)
    }

    /**
     * The totaltimeout argument reaches only the splash config; every other type uses a fixed 5000
     * ms total and a 600 ms token timeout. Splash also has a shorter 300 ms token timeout and
     * takes coldMode from the param, while the others always pass false. The bidding array is
     * wrapped in a lambda, so it is read only when a request is made. Types with no branch get a
     * provider that returns null, which forces the plain request path.
     */
    private fun getRequestConfig(
        type: OblatixAdType, param: OblatixAdParam, totaltimeout: Long = 5000L
    ): AdRequestConfig {
        val config = when (type) {
            OblatixAdType.AD_TYPE_SPLASH -> {
                AdRequestConfig(type, totaltimeout, 300L, param.coldMode, renderMode = 2) { OblatixAdConfigManager.getAdSDKBiddingArray() }
            }
            OblatixAdType.AD_TYPE_BANNER -> {
                AdRequestConfig(type, 5000L, 600L, false, renderMode = 2) { OblatixAdConfigManager.getAdBannerSDKBiddingArray() }
            }
            OblatixAdType.AD_TYPE_REWARD -> {
                AdRequestConfig(type, 5000L, 600L, false, renderMode = 2) { OblatixAdConfigManager.getAdRewardSDKBiddingArray() }
            }
            OblatixAdType.AD_TYPE_SCREEN -> {
                AdRequestConfig(type, 5000L, 600L, false, renderMode = 2) { OblatixAdConfigManager.getAdScreenSDKBiddingArray() }
            }
            else -> {
                AdRequestConfig(type, 5000L, 600L, false, renderMode = 2) { null }
            }
        }
        return config
    }
    /**
     * Render mode is 1 for native banner and native feed, and 2 for everything else, including
     * express feed. Banner layouts read the banner bidding array, both feed layouts read the feed
     * array, and any other native type gets no bidding array. Reads param.nativeAdType, so callers
     * must set it before calling.
     */
    private fun getNativeRequestConfig(param: OblatixAdParam): AdRequestConfig {
        val renderMode = when (param.nativeAdType) {
            NativeAdType.NATIVE_BANNER_AD, NativeAdType.NATIVE_FEED_AD -> 1
            else -> 2
        }
        val getBiddingArray = when (param.nativeAdType) {
            NativeAdType.NATIVE_BANNER_AD -> { { OblatixAdConfigManager.getAdBannerSDKBiddingArray() } }
            NativeAdType.NATIVE_FEED_AD, NativeAdType.EXPRESS_FEED_AD -> { { OblatixAdConfigManager.getAdFeedSDKBiddingArray() } }
            else -> { { null } }
        }
        return AdRequestConfig(OblatixAdType.AD_TYPE_NATIVE, 5000L, 600L, false, renderMode, getBiddingArray)
    }

    /**
     * A non-empty param.token skips sizing and bidding entirely: the token goes straight to
     * requestAdInfo, using the config's total timeout. Otherwise the bidding array is read now.
     * Non-empty means bidding tokens are gathered first; null or empty means a plain request. In
     * every path the cache flag is the inverse of param.remoteOnly. The request object is returned
     * at once, while the bidding path may send the actual request later from a callback.
     */
    private fun requestAdByConfig(
        activity: Context, param: OblatixAdParam, adLogger: OblatixAdLogger?, listener: AdRequestListener?, config: AdRequestConfig
    ): OblatixAdRequest {
        val bid = AdUtils.getBid(adLogger)
        val request = CommonAdRequest(
            param.slotId, bid, listener
        )
        val token = param.token
        adLog("${TAG}, request[${config.type.name}] token:${token}")
        if (!token.isNullOrEmpty()){
            adLog("${TAG}, request[${config.type.name}] requestAdInfo by token")
            request.requestAdInfo(token, config.timeout, !param.remoteOnly)
            return request
        }
        val width = getWidth(activity, config.type, param)
        val height = getHeight(activity, config.type, param)
        val adSDKBiddingArray = config.biddingArrayProvider.invoke()
        if (adSDKBiddingArray != null && adSDKBiddingArray.length() > 0) {
            adLog("$TAG, request[${config.type.name}] 获取tokens信息")
            adLogger?.adRequestTokens(adSDKBiddingArray.toString())
            requestBiddingAd(
                activity,
                config.type,
                request,
                param,
                bid,
                adSDKBiddingArray,
                config.timeout,
                config.tokenTimeout,
                width,
                height,
                !param.remoteOnly,
                config.coldMode,
                config.renderMode
            )
        } else {
            adLog("$TAG, request[${config.type.name}] requestAd")
            requestAd(request, null, config.timeout, width, height, !param.remoteOnly)
        }
        return request
    }

    /**
     * Holds the settings one request needs. The timeouts are in milliseconds: timeout is the whole
     * budget and tokenTimeout is the cap on remote token collection. biddingArrayProvider returns
     * null when the type has no bidding.
     */
    data class AdRequestConfig(
        val type: OblatixAdType,
        val timeout: Long,
        val tokenTimeout: Long,
        val coldMode: Boolean,
        val renderMode: Int,
        val biddingArrayProvider:() ->JSONArray?
    )

    /**
     * Ad-info version of requestAdByConfig. Unlike that method, it does not check param.token, so
     * sizing and bidding always run.
     */
    private fun requestAdInfoByConfig(
        activity: Context, param: OblatixAdParam, adLogger: OblatixAdLogger?, listener: AdRequestListener?, config: AdRequestConfig
    ): OblatixAdRequest {
        val bid = AdUtils.getBid(adLogger)
        val request = CommonAdRequest(
            param.slotId, bid, listener
        )
        val type = config.type
        val width = getWidth(activity, type, param)
        val height = getHeight(activity, type, param)
        val adSDKBiddingArray = config.biddingArrayProvider.invoke()
        if (adSDKBiddingArray != null && adSDKBiddingArray.length() > 0) {
            adLog("$TAG, requestAdInfo[${type.name}] 获取tokens信息")
            adLogger?.adRequestTokens(adSDKBiddingArray.toString())
            requestBiddingAdInfo(
                activity,
                type,
                request,
                param,
                bid,
                adSDKBiddingArray,
                config.timeout,
                config.tokenTimeout,
                width,
                height,
                config.coldMode,
                config.renderMode
            )
        } else {
            adLog("$TAG, requestAdInfo[${type.name}] requestAdInfo")
            requestAdInfo(request, null, config.timeout, width, height)
        }
        return request
    }

    /**
     * Writes the bid into the shared buyer-id variable before any token work. If SdkBiddingManager
     * offers no remote Observable, local tokens are added to the fresh array and the request is
     * sent at once with the full timeout. Otherwise the request is sent from a subscription
     * callback, so this method returns before it goes out.
     */
    private fun requestBiddingAd(
        activity: Context,
        type: OblatixAdType,
        request: OblatixAdRequest,
        param: OblatixAdParam,
        bid: String?,
        adSDKBiddingArray: JSONArray,
        totaltimeout: Long,
        tokentimeout: Long,
        width: Int,
        height: Int,
        needCache:Boolean,
        coldMode:Boolean,
        renderMode: Int
    ) {
        OblatixAdVariable.AD_STARS_BUYER_ID.set(bid)
        var tokens = JSONArray()
        val sdkTokens = SdkBiddingManager.getRemoteBiddingTokens(activity, type, param, tokens, adSDKBiddingArray, coldMode, renderMode)
        if (sdkTokens != null) {
            adLog("$TAG, requestBiddingAd 获取tokens信息")
            val begin = System.currentTimeMillis()
            // If the Observable takes longer than tokentimeout, it fails with a timeout error and
            // the onError branch below runs. With splash's 300 ms, a slow SDK falls back after
            // about 300 ms.
            val tokenOb:Observable<JSONObject> = sdkTokens.timeout(tokentimeout, TimeUnit.MILLISECONDS)
            // Only onError and onComplete are passed. On completion the same array that was handed
            // to getRemoteBiddingTokens is sent. On error the variable is pointed at a new array
            // holding only local tokens, so nothing in the earlier array is sent. In both branches
            // the elapsed time is taken off the budget: a 5000 ms total with 450 ms spent on
            // tokens leaves 4550 ms for the request.
            OblatixAdConfigManager.subscribeAsync(tokenOb,
                onError = {
                    val consume = System.currentTimeMillis() - begin
                    adLog("$TAG, requestBiddingAd ${it.message} 获取tokens失败耗时:${consume}")
                    tokens = JSONArray()
                    SdkBiddingManager.getLocalBiddingTokens(tokens, adSDKBiddingArray, renderMode)
                    requestAd(request, tokens, totaltimeout - consume, width, height, needCache)
                }, onComplete = {
                    val consume = System.currentTimeMillis() - begin
                    adLog("$TAG, requestBiddingAd 获取tokens完成耗时:${consume}")
                    requestAd(request, tokens, totaltimeout - consume, width, height, needCache)
                })
        } else {
            SdkBiddingManager.getLocalBiddingTokens(tokens, adSDKBiddingArray, renderMode)
            requestAd(request, tokens, totaltimeout, width, height, needCache)
        }
    }

    /**
     * Mirror of requestBiddingAd for ad-info requests. It keeps the same buyer-id write, token
     * timeout, local fallback on error and timeout subtraction, but has no cache flag.
     */
    private fun requestBiddingAdInfo(
        activity: Context,
        type: OblatixAdType,
        request: OblatixAdRequest,
        param: OblatixAdParam,
        bid: String?,
        adSDKBiddingArray: JSONArray,
        totaltimeout: Long,
        tokentimeout: Long,
        width: Int,
        height: Int,
        coldMode:Boolean,
        renderMode: Int
    ) {
        OblatixAdVariable.AD_STARS_BUYER_ID.set(bid)
        var tokens = JSONArray()
        val sdkTokens = SdkBiddingManager.getRemoteBiddingTokens(
            activity,
            type,
            param,
            tokens,
            adSDKBiddingArray,
            coldMode, renderMode
        )
        if (sdkTokens != null) {
            adLog("$TAG, requestBiddingAdInfo 获取tokens信息")
            val begin = System.currentTimeMillis()
            val tokenOb:Observable<JSONObject> = sdkTokens.timeout(tokentimeout, TimeUnit.MILLISECONDS)
            OblatixAdConfigManager.subscribeAsync(tokenOb,
                onError = {
                    val consume = System.currentTimeMillis() - begin
                    adLog("$TAG, requestBiddingAdInfo ${it.message} 获取tokens失败耗时:${consume}")
                    tokens = JSONArray()
                    SdkBiddingManager.getLocalBiddingTokens(tokens, adSDKBiddingArray, renderMode)
                    requestAdInfo(request, tokens, totaltimeout - consume, width, height)
                }, onComplete = {
                    val consume = System.currentTimeMillis() - begin
                    adLog("$TAG, requestBiddingAdInfo 获取tokens完成耗时:${consume}")
                    requestAdInfo(request, tokens, totaltimeout - consume, width, height)
                })
        } else {
            SdkBiddingManager.getLocalBiddingTokens(tokens, adSDKBiddingArray, renderMode)
            requestAdInfo(request, tokens, totaltimeout, width, height)
        }
    }

    /**
     * Uses the fixed banner settings: 5000 ms total, 600 ms for tokens, and the banner bidding
     * array.
     */
    fun requestBannerAd(
        activity: Context, param: OblatixAdParam, adLogger: OblatixAdLogger?, listener: AdRequestListener?
    ): OblatixAdRequest {
        return requestAdByConfig(activity, param, adLogger, listener, getRequestConfig(OblatixAdType.AD_TYPE_BANNER, param))
    }

    fun requestBannerAdInfo(
        activity: Context, param: OblatixAdParam, adLogger: OblatixAdLogger?, listener: AdRequestListener?
    ): OblatixAdRequest {
        return requestAdInfoByConfig(activity, param, adLogger, listener, getRequestConfig(OblatixAdType.AD_TYPE_BANNER, param))
    }

    /**
     * Overwrites the caller's param.nativeAdType with EXPRESS_FEED_AD before the config is built.
     * That order matters, because getNativeRequestConfig reads the field to pick the feed bidding
     * array and render mode 2.
     */
    fun requestFeedAd(
        activity: Context, param: OblatixAdParam, adLogger: OblatixAdLogger?, listener: AdRequestListener?
    ): OblatixAdRequest {
        param.nativeAdType = NativeAdType.EXPRESS_FEED_AD
        return requestAdByConfig(activity, param, adLogger, listener, getNativeRequestConfig(param))
    }

    fun requestFeedAdInfo(
        activity: Context, param: OblatixAdParam, adLogger: OblatixAdLogger?, listener: AdRequestListener?
    ): OblatixAdRequest {
        param.nativeAdType = NativeAdType.EXPRESS_FEED_AD
        return requestAdInfoByConfig(activity, param, adLogger, listener, getNativeRequestConfig(param))
    }

    /**
     * Fallback for native types with no config of their own. A non-empty token is sent through
     * requestAdInfo. Otherwise the four-argument requestAd is called with no bidding ext info.
     * Both paths use a fixed 5000 ms timeout.
     */
    private fun requestNativeAd(
        activity: Context, param: OblatixAdParam, adLogger: OblatixAdLogger?, listener: AdRequestListener?
    ): OblatixAdRequest {
        val bid = AdUtils.getBid(adLogger)
        val request = CommonAdRequest(
            param.slotId, bid, listener
        )
        val token = param.token
        AdLogger2.log("$TAG, requestNativeAd token:", token)
        if (!token.isNullOrEmpty()){
            adLog("$TAG, requestNativeAd requestAdInfo")
            request.requestAdInfo(token, 5000L, !param.remoteOnly)
            return request
        }
        val type = OblatixAdType.AD_TYPE_NATIVE
        val width = getWidth(activity, type, param)
        val height = getHeight(activity, type, param)
        request.requestAd(width, height, 5000L, !param.remoteOnly)
        return request
    }

    /**
     * Never checks param.token and never collects tokens; always passes null ext info and a 5000
     * ms timeout.
     */
    private fun requestNativeAdInfo(
        activity: Context, param: OblatixAdParam, adLogger: OblatixAdLogger?, listener: AdRequestListener?
    ): OblatixAdRequest {
        val bid = AdUtils.getBid(adLogger)
        val request = CommonAdRequest(
            param.slotId, bid, listener
        )
        val type = OblatixAdType.AD_TYPE_NATIVE
        val width = getWidth(activity, type, param)
        val height = getHeight(activity, type, param)
        adLog("$TAG, requestNativeAdInfo requestAdInfo")
        request.requestAdInfo(width, height, null, 5000L)
        return request
    }

    /**
     * Forces NATIVE_BANNER_AD so the config gets render mode 1 and the banner bidding array, and
     * sizing uses banner dimensions.
     */
    fun requestNativeBannerAd(
        activity: Context, param: OblatixAdParam, adLogger: OblatixAdLogger?, listener: AdRequestListener?
    ): OblatixAdRequest {
        param.nativeAdType = NativeAdType.NATIVE_BANNER_AD
        return requestAdByConfig(activity, param, adLogger, listener, getNativeRequestConfig(param))
    }

    fun requestNativeBannerAdInfo(
        activity: Context, param: OblatixAdParam, adLogger: OblatixAdLogger?, listener: AdRequestListener?
    ): OblatixAdRequest {
        param.nativeAdType = NativeAdType.NATIVE_BANNER_AD
        return requestAdInfoByConfig(activity, param, adLogger, listener, getNativeRequestConfig(param))
    }

    /**
     * Forces NATIVE_FEED_AD, which gives render mode 1 and the feed bidding array, with
     * container-based sizing.
     */
    fun requestNativeFeedAd(
        activity: Context, param: OblatixAdParam, adLogger: OblatixAdLogger?, listener: AdRequestListener?
    ): OblatixAdRequest {
        param.nativeAdType = NativeAdType.NATIVE_FEED_AD
        return requestAdByConfig(activity, param, adLogger, listener, getNativeRequestConfig(param))
    }

    fun requestNativeFeedAdInfo(
        activity: Context, param: OblatixAdParam, adLogger: OblatixAdLogger?, listener: AdRequestListener?
    ): OblatixAdRequest {
        param.nativeAdType = NativeAdType.NATIVE_FEED_AD
        return requestAdInfoByConfig(activity, param, adLogger, listener, getNativeRequestConfig(param))
    }

    /**
     * Dispatches on the current param.nativeAdType. The three named types go to their own methods,
     * which set the same value again. Any other value, including one not set yet, goes to
     * requestNativeAd with no bidding.
     */
    fun requestNativeTypeAd(
        activity: Context, param: OblatixAdParam, adLogger: OblatixAdLogger?, listener: AdRequestListener?
    ): OblatixAdRequest {
        return when (param.nativeAdType) {
            NativeAdType.NATIVE_BANNER_AD -> {
                requestNativeBannerAd(activity, param, adLogger, listener)
            }
            NativeAdType.NATIVE_FEED_AD -> {
                requestNativeFeedAd(activity, param, adLogger, listener)
            }
            NativeAdType.EXPRESS_FEED_AD -> {
                requestFeedAd(activity, param, adLogger, listener)
            }
            else -> {
                requestNativeAd(activity, param, adLogger, listener)
            }
        }
    }

    /**
     * Ad-info counterpart of requestNativeTypeAd, with the same mapping. Unmatched types go to
     * requestNativeAdInfo.
     */
    fun requestNativeTypeAdInfo(
        activity: Context, param: OblatixAdParam, adLogger: OblatixAdLogger?, listener: AdRequestListener?
    ): OblatixAdRequest {
        return when (param.nativeAdType) {
            NativeAdType.NATIVE_BANNER_AD -> {
                requestNativeBannerAdInfo(activity, param, adLogger, listener)
            }
            NativeAdType.NATIVE_FEED_AD -> {
                requestNativeFeedAdInfo(activity, param, adLogger, listener)
            }
            NativeAdType.EXPRESS_FEED_AD -> {
                requestFeedAdInfo(activity, param, adLogger, listener)
            }
            else -> {
                requestNativeAdInfo(activity, param, adLogger, listener)
            }
        }
    }

    /**
     * Reward uses the fixed 5000/600 ms settings and the reward bidding array.
     */
    fun requestRewardAd(
        activity: Context, param: OblatixAdParam, adLogger: OblatixAdLogger?, listener: AdRequestListener?
    ): OblatixAdRequest {
        return requestAdByConfig(activity, param, adLogger, listener, getRequestConfig(OblatixAdType.AD_TYPE_REWARD, param))
    }

    fun requestRewardAdInfo(
        activity: Context, param: OblatixAdParam, adLogger: OblatixAdLogger?, listener: AdRequestListener?
    ): OblatixAdRequest {
        return requestAdInfoByConfig(activity, param, adLogger, listener, getRequestConfig(OblatixAdType.AD_TYPE_REWARD, param))
    }

    /**
     * Screen uses the fixed 5000/600 ms settings and the screen bidding array.
     */
    fun requestScreenAd(
        activity: Context, param: OblatixAdParam, adLogger: OblatixAdLogger?, listener: AdRequestListener?
    ): OblatixAdRequest {
        return requestAdByConfig(activity, param, adLogger, listener, getRequestConfig(OblatixAdType.AD_TYPE_SCREEN, param))
    }

    fun requestScreenAdInfo(
        activity: Context, param: OblatixAdParam, adLogger: OblatixAdLogger?, listener: AdRequestListener?
    ): OblatixAdRequest {
        return requestAdInfoByConfig(activity, param, adLogger, listener, getRequestConfig(OblatixAdType.AD_TYPE_SCREEN, param))
    }

    /**
     * Only splash takes its total timeout from the caller. That value is the budget the token wait
     * is subtracted from, while the token wait itself stays capped at 300 ms.
     */
    fun requestSplashAd(
        activity: Context, param: OblatixAdParam, adLogger: OblatixAdLogger?, listener: AdRequestListener?, totaltimeout:Long
    ): OblatixAdRequest {
        return requestAdByConfig(activity, param, adLogger, listener, getRequestConfig(OblatixAdType.AD_TYPE_SPLASH, param, totaltimeout))
    }

    /**
     * Same splash config as requestSplashAd, but sent through the ad-info path, which ignores
     * param.token.
     */
    fun requestSplashAdInfo(
        activity: Context, param: OblatixAdParam, adLogger: OblatixAdLogger?, listener: AdRequestListener?, totaltimeout:Long
    ): OblatixAdRequest {
        return requestAdInfoByConfig(activity, param, adLogger, listener, getRequestConfig(OblatixAdType.AD_TYPE_SPLASH, param, totaltimeout))
    }

}

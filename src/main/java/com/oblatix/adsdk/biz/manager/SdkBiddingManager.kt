/*
 * Gathers bidding tokens from third-party ad SDKs described by an ad-bidding JSON array. Each
 * entry carries an adSource, an appId, an optional ysSlotId and a posIdInfo array, and only
 * positions whose renderMode (default 2) matches the request are used. An AdSdkBidding for each
 * adSource is built by loading the class named in BIDDING_MAP through OblatixDexClassLoader and is
 * cached in biddingMap, so sources missing from that map are skipped without notice.
 * getRemoteBiddingTokens merges the per-position token Observables, getLocalBiddingTokens passes a
 * tokens array to the matching bidders, and loadSplashBiddingTokens runs the remote path for
 * splash ads using the array from OblatixAdConfigManager.
 */
package com.oblatix.adsdk.biz.manager

import android.content.Context

import com.oblatix.adsdk.app.OblatixDexClassLoader
import com.oblatix.adsdk.biz.bidding.AdSdkBidding
import com.oblatix.adsdk.biz.logger.OblatixAdLogger
import com.oblatix.adsdk.biz.param.OblatixAdParam
import com.oblatix.adsdk.constant.OblatixAdType
import com.oblatix.adsdk.ext.adLog
import com.oblatix.adsdk.ext.rxAsync

import io.reactivex.Observable

import org.json.JSONArray
import org.json.JSONObject

/**
 * @描述 第三方sdk竞价管理类
 */
object SdkBiddingManager {

    private const val TAG = "SdkBiddingManager"
    // bidding
    private val biddingMap: MutableMap<Int, AdSdkBidding> = mutableMapOf()

    // 广告源对应的类
    private val BIDDING_MAP: Map<Int, String> by lazy {
        // Only ad sources listed here can get a bidding instance. The class is loaded by name
        // through OblatixDexClassLoader.
        mapOf(
            157 to "com.oblatix.adsdk.biz.bidding.StarsSdkBidding",
        )
    }

    /**
     * Checks the cache first, then the class-name map. If the loader returns null nothing is
     * cached, so a later call tries the load again. With the map shown, only adSource 157 can give
     * a non-null result.
     */
    private fun getBidding(adSource: Int): AdSdkBidding? {
        var instance = biddingMap[adSource]
        if (instance != null) {
            return instance
        } else {
            val clazz = BIDDING_MAP[adSource]
            if (clazz == null) {
                return null
            } else {
                instance = OblatixDexClassLoader.newAdSdkBidding(clazz)
                if (instance != null) {
                    biddingMap[adSource] = instance
                    return instance
                }
            }
        }

        return null
    }


    /**
     * Returns null when no bidder exists for the adSource, and the caller then adds no Observable.
     */
    private fun getBiddingToken(
        adSource: Int,
        context: Context?,
        type: OblatixAdType,
        param: OblatixAdParam,
        adnList: JSONArray?,
        appId: String,
        posId: String,
        isColdStart: Boolean
    ): Observable<JSONObject>? {
        val bidding = getBidding(adSource)
        return bidding?.getBiddingToken(context, type, param, adnList, appId, posId, isColdStart)
    }

    /**
     * type 非闪屏广告时，判断ysSlotId中对应位置是否为当前广告位
     */
    private fun hasSlotId(type: OblatixAdType, adSlot: String, ysSlotId: Any?, index: Int): Boolean {
        // Splash ads match every position. For other types, position j in posIdInfo matches when
        // element j of ysSlotId equals the slot. Example: ysSlotId ["a","b"] with slot "b" gives
        // false for j=0, true for j=1, and true for j=2 because the array is too short.
        if (type == OblatixAdType.AD_TYPE_SPLASH) {
            return true
        } else {
            if (ysSlotId is JSONArray && ysSlotId.length() > index) {
                val array: JSONArray = ysSlotId as JSONArray
                // Compared with equals, so an element that is not a String never matches.
                return array.get(index) == adSlot
            } else {
                return true
            }
        }
    }

    /**
     * Does nothing when getBidding finds no bidder for the source.
     */
    private fun putBiddingToken(adSource: Int, adnList: JSONArray, posId: String) {
        val bidding = getBidding(adSource)
        bidding?.putBiddingToken(adnList, posId)
    }

    fun destroyBiddingAd(logTracker: OblatixAdLogger?) {
        adLog("destroyBiddingAd")
    }

    /**
     * 获取本地缓存token
     */
    fun getLocalBiddingTokens(tokens: JSONArray, adSDKBiddingArray: JSONArray, renderMode: Int) {
        // One malformed entry, for example a non-object in the array, throws and ends the whole
        // loop. The error is only printed, and tokens already given to earlier bidders stay in
        // place.
        try {
            val adSDKLen = adSDKBiddingArray.length()
            adLog("getLocalBiddingTokens adSDKLen:$adSDKLen")
            if (adSDKLen > 0) {
                var clsJO: JSONObject
                var posIdInfo: Any?
                var posInfo: Any?
                var adSource: Int
                var posIdInfoLen: Int
                var ysSlotId: String
                for (i in 0 until adSDKLen) {
                    clsJO = adSDKBiddingArray.getJSONObject(i)
                    adSource = clsJO.optInt("adSource")
                    posIdInfo = clsJO.opt("posIdInfo")
                    if (posIdInfo is JSONArray) {
                        posIdInfoLen = posIdInfo.length()
                        for (j in 0 until posIdInfoLen) {
                            posInfo = posIdInfo.get(j)
                            if (posInfo is JSONObject) {
                                // A position without renderMode counts as 2. Unlike the remote
                                // path, ysSlotId is not checked here.
                                if (renderMode == posInfo.optInt(
                                        "renderMode", 2)
                                ) {
                                    ysSlotId = posInfo.optString("posId")
                                    putBiddingToken(adSource, tokens, ysSlotId)
                                }
                            }
                        }
                    }
                }
            }
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }



    /**
     * 获取远程token
     * @param type 闪屏广告 或者非闪屏广告
     * @param param 非闪屏广告，根据adSlot取token
     * @param adSDKBiddingArray ad_bidding字段
     * @param coldMode 是否冷启动
     * @param renderMode 渲染模式
     */
    fun getRemoteBiddingTokens(
        context: Context?,
        type: OblatixAdType,
        param: OblatixAdParam,
        tokens: JSONArray?,
        adSDKBiddingArray: JSONArray,
        coldMode: Boolean,
        renderMode: Int
    ): Observable<JSONObject>? {
        try {
            val adSDKLen = adSDKBiddingArray.length()
            adLog("getRemoteBiddingTokens adSDKLen:$adSDKLen")
            // A null return means there are no tokens to wait for, and it is also returned when
            // there is no context or the config is empty.
            if (context == null || adSDKLen <= 0) {
                return null
            }
            val tokenObservables = mutableListOf<Observable<JSONObject>>()

            var clsJO: JSONObject
            var posIdInfo: Any?
            var posInfo: Any?
            var adSource: Int
            var token: Observable<JSONObject>?
            var clsAppId: String
            var posIdInfoLen: Int
            var ysSlotId: Any?
            var posId: String
            for (i in 0 until adSDKLen) {
                clsJO = adSDKBiddingArray.getJSONObject(i)
                adSource = clsJO.optInt("adSource")
                clsAppId = clsJO.optString("appId")
                posIdInfo = clsJO.opt("posIdInfo")
                // Optional per-entry array of slot ids, matched to posIdInfo by index in
                // hasSlotId.
                ysSlotId = clsJO.opt("ysSlotId")
                if (posIdInfo is JSONArray) {
                    posIdInfoLen = posIdInfo.length()
                    for (j in 0 until posIdInfoLen) {
                        posInfo = posIdInfo.get(j)
                        if (posInfo is JSONObject) {
                            if (hasSlotId(type, param.slotId, ysSlotId, j) && renderMode == posInfo.optInt(
                                    "renderMode", 2)
                            ) {
                                posId = posInfo.optString("posId")
                                // The same tokens array is passed to every bidder as adnList. One
                                // entry can add several Observables, one for each matching
                                // position.
                                token = getBiddingToken(adSource, context, type, param, tokens, clsAppId, posId, coldMode)
                                token?.let {
                                    tokenObservables.add(it)
                                }
                            }
                        }
                    }
                }
            }


            // mergeDelayError emits each token object as it arrives. Example: with two sources
            // where one fails, the other's token is still emitted and the error reaches the
            // subscriber only after both finish.
            if (!tokenObservables.isEmpty()) {
                adLog("getRemoteBiddingTokens mergeDelayError")
                return Observable.mergeDelayError(tokenObservables)
            }
            return null
        } catch (th: Throwable) {
            // A parsing exception discards any Observables already collected, and the method
            // returns null.
            th.printStackTrace()
        }
        return null
    }

    /**
     * 是否配置了adSource的竞价
     */
    fun hasAdSDKBidding(adSDKBiddingArray: JSONArray, adSource: Int): Boolean {
        // Stops at the first entry with the same adSource. A non-object entry makes getJSONObject
        // throw, and that is not caught here.
        val len = adSDKBiddingArray.length()
        var clsJO: JSONObject
        for (i in 0 until len) {
            clsJO = adSDKBiddingArray.getJSONObject(i)
            if (adSource == clsJO.optInt("adSource")) {
                return true
            }
        }
        return false
    }

    fun loadSplashBiddingTokens(context: Context?, coldMode: Boolean) {
        val adSDKBiddingArray = OblatixAdConfigManager.getAdSDKBiddingArray()
        if (adSDKBiddingArray == null || adSDKBiddingArray.length() <= 0) {
            return
        }
        adLog("$TAG, loadSplashBiddingTokens 获取tokens信息")
        val startTime = System.currentTimeMillis()
        // The slotId of this param is not used for filtering, since hasSlotId accepts every
        // position for splash ads. The param is still passed on to each bidder.
        val paramBuilder = OblatixAdParam.Builder(0).build()
        // No tokens array is given, and renderMode is fixed at 2, so only positions with
        // renderMode 2 or none are used.
        val tokens = getRemoteBiddingTokens(context, OblatixAdType.AD_TYPE_SPLASH, paramBuilder, null, adSDKBiddingArray, coldMode, 2)
        tokens?.let {
            // Only error and completion handlers are given here, and both log the time since
            // startTime.
            rxAsync<JSONObject>(it, onError = { th ->
                adLog("$TAG, loadSplashBiddingTokens ${th.message} 获取tokens失败耗时:${System.currentTimeMillis() - startTime}")
            }, onComplete = {
                adLog("$TAG, loadSplashBiddingTokens 获取tokens完成耗时:${System.currentTimeMillis() - startTime}")
            })
        }
    }
}

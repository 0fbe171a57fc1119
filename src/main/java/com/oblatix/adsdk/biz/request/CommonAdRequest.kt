/*
 * Runs a one-shot ad request for one slot and buyer id and reports the outcome to an
 * AdRequestListener. Each request method builds an observable from AdSdkHttpManager, adds a
 * timeout when one is given, and passes it to subscribeAsync. Responses and errors from the
 * width/height requestAd and the token requestAdInfo go through onRequestAdSuccess or
 * onRequestAdFail, which pick a single listener callback. The flags requestIn and requestOut let
 * one of those two start only once and report only once, and clear uses them to report a request
 * that was started but never answered.
 */
package com.oblatix.adsdk.biz.request

import com.oblatix.adsdk.app.OblatixAdDataInstance
import com.oblatix.adsdk.base.BaseTaskManager
import com.oblatix.adsdk.biz.manager.AdSdkHttpManager
import com.oblatix.adsdk.data.http.resp.AdvertisementInfoResp
import com.oblatix.adsdk.data.model.AdvertisementInfo
import com.oblatix.adsdk.data.model.RtbInfo
import com.oblatix.adsdk.exception.AdSDKException
import com.oblatix.adsdk.ext.adLog
import com.oblatix.adsdk.rtb.RtbLevel
import com.oblatix.adsdk.util.AdUtils
import com.oblatix.adsdk.util.Utils

import io.reactivex.Observable

import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * 广告请求实现类
 *
 * @param slotId    广告位id
 * @param bid       买量渠道id
 * @param listener  广告请求回调
 */
class CommonAdRequest(
        private val slotId: String,
        private val bid: String,
        private var listener: AdRequestListener?
) : BaseTaskManager(), OblatixAdRequest {
    /** 标记是否已发起广告请求 */
    private var requestIn = false
    /** 标记是否已响应广告请求 */
    private var requestOut = false
    /** 本地缓存广告 */
    private var cacheAd: AdvertisementInfo? = null

    /**
     * 广告请求方法
     *
     * @param width     素材宽
     * @param height    素材高
     * @param needCache 是否需要本地缓存
     * @param timeOut   超时时间
     */
    override fun requestAd(width: Int, height: Int, timeOut: Long, needCache: Boolean) {
        // Passes a null biddingExtInfo, so this overload behaves exactly like the full requestAd.
        requestAd(width, height, null, timeOut, needCache)
    }

    /**
     * Unlike the other request methods, this one neither checks nor sets requestIn and requestOut,
     * so it can run again, and clear never reports a failure for it.
     */
    override fun requestAdInfo(width: Int, height: Int, biddingExtInfo: String?, timeOut: Long) {
        listener?.onAdRequestStart("width:$width,height:$height,biddingExtInfo:${biddingExtInfo?.length}")
        var observable = AdSdkHttpManager.getAdInfo(slotId, bid, width, height, biddingExtInfo)
        // A timeout of zero or less leaves the observable without a time limit.
        if (timeOut > 0) {
            observable = observable.timeout(timeOut, TimeUnit.MILLISECONDS)
            adLog("requestAdInfo timeout: $timeOut")
        }

        subscribeAsync(observable, { adInfoResp ->
            listener?.onAdInfoRequestSuccess(adInfoResp.adRtbInfo, adInfoResp.buyerId, adInfoResp.sdkInfo)
        }, {
            // The branches are checked in order, so when there is no network, code 17 wins even
            // for an AdSDKException or a timeout.
            when {
                !Utils.isNetworkAvailable(OblatixAdDataInstance.application) -> {
                    listener?.onAdInfoRequestFail(17, it.message ?: "广告请求网络异常")
                }
                it is AdSDKException -> {
                    // Offsets server error codes so they stay apart from the small local codes;
                    // for example, errorCode 5 becomes 100005.
                    listener?.onAdInfoRequestFail(it.errorCode + 100000, it.resultDes ?: "广告请求接口异常")
                }
                it is TimeoutException -> {
                    listener?.onAdInfoRequestFail(1, "广告请求网络超时")
                }
                else -> {
                    listener?.onAdInfoRequestFail(7, it.message ?: "广告请求接口异常")
                }
            }
        })
    }

    /**
     * 广告请求方法
     * RTB广告时通过[onRtbInfoRequestSuccess]回调，其它情况通过[onAdRequestSuccess]回调
     * 广告请求返回失败时通过[onAdRequestFail]回调
     * 广告和RTB广告都为空时，通过[onAdRequestEmpty]回调
     *
     * @param width      素材宽
     * @param height     素材高
     * @param needCache 是否需要本地缓存
     */
    override fun requestAd(width: Int, height: Int, biddingExtInfo: String?, timeOut: Long, needCache: Boolean) {
        // Only the first call on a valid instance goes on; later calls are only logged, even when
        // the first request has already finished.
        if (requestIn || !valid) {
            adLog("requestAd requestIn:$requestIn, valid:$valid")
            return
        }

        // Set before the network call so that clear can tell that a request is in flight.
        requestIn = true
        listener?.onAdRequestStart("width:$width,height:$height,biddingExtInfo:${biddingExtInfo?.length}")

        // The cached ad is read before the request, so both the failure and the empty callbacks
        // can pass it on.
        if (needCache) {
            // 从本地获取当前广告位缓存广告信息
            cacheAd = AdUtils.getCacheAd(slotId)
        }

        var observable = AdSdkHttpManager.getAdvertisement(slotId, bid, width, height, biddingExtInfo)
        if (timeOut > 0) {
            observable = observable.timeout(timeOut, TimeUnit.MILLISECONDS)
            adLog("requestAd timeout: $timeOut")
        }

        subscribeAsync(observable, { adInfoResp ->
            onRequestAdSuccess(adInfoResp)
        }, { throwable ->
            onRequestAdFail(throwable)
        })
    }

    /**
     * Shares the requestIn guard with requestAd, so only one of the two can start on the same
     * instance.
     */
    override fun requestAdInfo(token: String, timeOut: Long, needCache: Boolean) {
        if (requestIn || !valid) {
            adLog("requestAdInfo requestIn:$requestIn, valid:$valid")
            return
        }

        requestIn = true
        listener?.onAdRequestStart("token:$token,buyerId:$bid")

        if (needCache) {
            // 从本地获取当前广告位缓存广告信息
            cacheAd = AdUtils.getCacheAd(slotId)
        }

        var observable = AdSdkHttpManager.getAdInfo(token, bid)
        if (timeOut > 0) {
            observable = observable.timeout(timeOut, TimeUnit.MILLISECONDS)
            adLog("requestAdInfo timeout: $timeOut")
        }

        subscribeAsync(observable, { adInfoResp ->
            onRequestAdSuccess(adInfoResp)
        }, { throwable ->
            onRequestAdFail(throwable)
        })
    }

    /**
     * 广告请求成功
     *
     * @param adInfoResp 广告信息响应
     */
    private fun onRequestAdSuccess(adInfoResp: AdvertisementInfoResp) {
        // Checked first, so a response that comes after clear or after a failure is dropped
        // without any callback.
        if (requestOut) {
            return
        }

        adLog("requestAd success")
        requestOut = true

        if (adInfoResp.ad == null && adInfoResp.sub_ad == null) {
            if (adInfoResp.adRtbInfo != null) {
                val interval: Map<Int, RtbLevel>? = adInfoResp.adRtbInfo?.adsMap
                val defaultAdInfo: AdvertisementInfo? = adInfoResp.adRtbInfo?.adDefaultInfo

                // With a null or empty adsMap and no default ad, the RTB data counts as empty, and
                // the cached ad is offered instead.
                val rtbEmpty = interval.isNullOrEmpty() && defaultAdInfo == null

                if (rtbEmpty) {
                    listener?.onAdRequestEmpty(cacheAd)
                } else {
                    listener?.onRtbInfoRequestSuccess(adInfoResp.adRtbInfo!!)
                }
            } else {
                listener?.onAdRequestEmpty(cacheAd)
            }
        } else {
            // When ad is not null, sub_ad is added to that same list object rather than to a copy.
            val advertisementList = adInfoResp.ad ?: ArrayList()

            adInfoResp.sub_ad?.run {
                advertisementList.addAll(this)
            }

            // 广告列表+默认广告都为空，则都算作空广告
            if (advertisementList.isEmpty() && adInfoResp.default_ad == null) {
                listener?.onAdRequestEmpty(cacheAd)
            } else {
                // The cached ad is added after the server ads, so it is last in the list.
                cacheAd?.run {
                    advertisementList.add(this)
                }

                listener?.onAdRequestSuccess(advertisementList, adInfoResp.default_ad)
            }
        }
    }

    /**
     * 广告请求失败
     *
     * @param throwable 异常
     */
    private fun onRequestAdFail(throwable: Throwable) {
        // Shares requestOut with onRequestAdSuccess, so a request ends with only one of success,
        // empty or failure.
        if (requestOut) {
            return
        }

        adLog("requestAd error, msg: ${throwable.message}")
        requestOut = true

        when {
            !Utils.isNetworkAvailable(OblatixAdDataInstance.application) -> {
                listener?.onAdRequestFail(17, throwable.message
                        ?: "广告请求网络异常", cacheAd)
            }
            throwable is AdSDKException -> {
                listener?.onAdRequestFail(throwable.errorCode + 100000,
                        throwable.resultDes ?: "广告请求接口异常", cacheAd)
            }
            throwable is TimeoutException -> {
                listener?.onAdRequestFail(1, "广告请求网络超时", cacheAd)
            }
            else -> {
                listener?.onAdRequestFail(7, throwable.message
                        ?: "广告请求接口异常", cacheAd)
            }
        }
    }

    /**
     * 清理工作
     */
    override fun clear() {
        // Sends code 2 only for a request that was started but not yet answered, and sets
        // requestOut so that a later response is ignored.
        if (requestIn && !requestOut) {
            requestOut = true
            listener?.onAdRequestFail(2, "广告异常销毁", null)
        }

        // Dropping the listener makes every later listener?. call do nothing.
        listener = null
        release()
    }
}

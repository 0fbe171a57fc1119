/*
 * The contract one ad SDK implements to take part in bidding. getAdSource gives its numeric
 * source, getBiddingToken builds its buyer token asynchronously, and putBiddingToken writes one at
 * once. The destroy and win hooks default to no-ops, so an implementation overrides only those it
 * needs.
 */
package com.oblatix.adsdk.biz.bidding

import android.content.Context
import com.oblatix.adsdk.biz.logger.OblatixAdLogger
import com.oblatix.adsdk.biz.param.OblatixAdParam
import com.oblatix.adsdk.constant.OblatixAdType
import com.oblatix.adsdk.data.model.AdvertisementInfo
import io.reactivex.Observable
import org.json.JSONArray
import org.json.JSONObject

/**
 * getBiddingToken may return null instead of an observable, as StarsSdkBidding does when its SDK
 * is unsupported, so callers must check for null before subscribing.
 */
interface AdSdkBidding {

    /**
     * SDK广告源标识
     */
    fun getAdSource(): Int

    /**
     * 获取SDK BuyerToken
     * @param context ApplicationContext
     * @param type 广告类型
     * @param param 广告请求参数
     * @param appId 广告位ID
     * @param adId 第三方广告位ID
     * @param coldMode 是否冷启动请求广告
     */
    fun getBiddingToken(
        context: Context?,
        type: OblatixAdType,
        param: OblatixAdParam,
        tokens: JSONArray?,
        appId: String,
        adId: String,
        coldMode: Boolean
    ): Observable<JSONObject>?

    fun putBiddingToken(tokens: JSONArray?, adId: String)

    /**
     * 销毁开屏广告
     */
    fun destroySplashAd(logTracker: OblatixAdLogger?) {}

    /**
     * 销毁横幅广告
     */
    fun destroyBannerAd(logTracker: OblatixAdLogger?) {

    }

    /**
     * 销毁插全屏视频广告
     */
    fun destroyFullScreenVideoAd(logTracker: OblatixAdLogger?) {}

    /**
     * 销毁激励视频广告
     */
    fun destroyRewardAd(logTracker: OblatixAdLogger?) {

    }

    /**
     * 销毁自渲染广告
     */
    fun destroyNativeAd() {}

    /**
     * 设置竞价胜利节点数据
     */
    fun setWinAdExpose(winAdInfo: AdvertisementInfo?) {}

    /**
     * A no-op by default, like setWinAdExpose; it receives the winning ad's info when that ad is
     * clicked.
     */
    fun setWinAdClick(winAdInfo: AdvertisementInfo?) {}

}

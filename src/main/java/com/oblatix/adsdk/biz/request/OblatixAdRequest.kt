package com.oblatix.adsdk.biz.request

import androidx.annotation.Keep

/**
 * 广告请求接口
 */
@Keep
interface OblatixAdRequest {

    /**
     * 广告请求方法
     *
     * @param width     素材宽
     * @param height    素材高
     * @param timeOut   超时时间
     * @param needCache 是否需要本地缓存
     */
    fun requestAd(width: Int, height: Int, timeOut: Long = 0, needCache: Boolean = true)

    /**
     * 广告信息请求方法
     *
     * @param width           素材宽
     * @param height          素材高
     * @param biddingExtInfo  bidding额外信息
     * @param timeOut         超时时间
     */
    fun requestAdInfo(width: Int, height: Int, biddingExtInfo: String? = null, timeOut: Long = 0)

    /**
     * 广告请求方法
     * RTB广告时通过[onRtbInfoRequestSuccess]回调，其它情况通过[onAdRequestSuccess]回调
     * 广告请求返回失败时通过[onAdRequestFail]回调
     * 广告和RTB广告都为空时，通过[onAdRequestEmpty]回调
     *
     * @param width           素材宽
     * @param height          素材高
     * @param biddingExtInfo  bidding额外信息
     * @param timeOut         超时时间
     * @param needCache       是否需要本地缓存
     */
    fun requestAd(width: Int, height: Int, biddingExtInfo: String? = null, timeOut: Long = 0, needCache: Boolean = true)

    /**
     * 广告信息请求方法
     *
     * @param token     bidding传过来的token
     * @param timeOut   超时时间
     * @param needCache 是否需要本地缓存
     */
    fun requestAdInfo(token: String, timeOut: Long = 0, needCache: Boolean = true)

    /**
     * 清理工作
     */
    fun clear()
}

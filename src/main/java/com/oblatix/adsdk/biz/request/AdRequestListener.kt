package com.oblatix.adsdk.biz.request

import androidx.annotation.Keep

import com.oblatix.adsdk.data.model.AdvertisementInfo
import com.oblatix.adsdk.data.model.RtbInfo

/**
 * 广告请求监听
 */
@Keep
interface AdRequestListener {

    /**
     * 广告请求开始
     */
    fun onAdRequestStart(extra: String)

    /**
     * 广告请求成功，异步返回广告信息
     *
     * @param adInfoList    广告列表
     * @param defaultAdInfo 默认广告
     */
    fun onAdRequestSuccess(adInfoList: List<AdvertisementInfo>, defaultAdInfo: AdvertisementInfo?)

    /**
     * 广告信息请求成功
     *
     * @param rtbInfo       广告信息
     * @param buyerId       买量渠道
     */
    fun onAdInfoRequestSuccess(rtbInfo: RtbInfo?, buyerId: String?, sdkInfo: String?)

    /**
     * RTB请求成功(有这个接口就不用走onAdRequestEmpty)
     *
     * @param rtbInfo       rtb生成的广告信息
     */
    fun onRtbInfoRequestSuccess(rtbInfo: RtbInfo)

    /**
     * 广告请求结果为空
     *
     * @param adInfo 缓存广告
     */
    fun onAdRequestEmpty(adInfo: AdvertisementInfo?)

    /**
     * 广告请求失败
     *
     * @param errorCode 失败code
     * @param errorMsg  失败信息
     * @param adInfo    缓存广告
     */
    fun onAdRequestFail(errorCode: Int, errorMsg: String, adInfo: AdvertisementInfo?)

    /**
     * 广告信息请求失败
     *
     * @param errorCode 失败code
     * @param errorMsg  失败信息
     */
    fun onAdInfoRequestFail(errorCode: Int, errorMsg: String)
}

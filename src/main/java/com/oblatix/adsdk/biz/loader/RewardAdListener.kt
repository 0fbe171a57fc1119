package com.oblatix.adsdk.biz.loader

import androidx.annotation.Keep

/**
 * Extends VideoAdListener, so one reward listener also receives playback start, progress,
 * completion, skip and failure events.
 */
@Keep
interface RewardAdListener : VideoAdListener {
    /**
     * 广告加载成功
     */
    fun onADLoad() {}
    /**
     * 广告曝光回调
     */
    fun onADExpose() {}

    /**
     * 点击回调
     */
    fun onADClick() {}
    /**
     * 奖励回调
     * @param adRequestId 广告请求 id
     */
    fun onReward(adRequestId: String?) {}
    /**
     * deeplink跳转成功与失败结果回调
     * @param [result] true 表示成功 false 表示失败
     */
    fun onDeeplinkCallback(result: Boolean) {}
    /**
     * 广告关闭回调
     * @param adRequestId 广告请求 id
     */
    fun onADClose(adRequestId: String?) {}
    /**
     * 出错回调
     * @param errorCode 错误码
     * @param errorMsg 错误描述
     */
    fun onError(errorCode: Int, errorMsg: String){}
}

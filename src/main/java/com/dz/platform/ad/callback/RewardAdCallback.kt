package com.dz.platform.ad.callback

import com.dz.platform.ad.sky.RewardAd

/**
 * 奖励广告回调接口,继承自 AdEventCallback
 * 定义了与奖励广告相关的回调方法,包括奖励视频广告准备完成和视频开始播放的事件
 * 继承自 AdEventCallback<RewardAd>,专门处理 RewardAd 类型的广告事件
 */
interface RewardAdCallback : AdEventCallback<RewardAd> {
    /**
     * 奖励视频广告准备完成的回调方法
     *
     */
    fun onRewardAdReady(rewardAd: RewardAd)

    /**
     * 视频开始播放的回调方法
     *
     */
    fun onVideoStart()
}

/*
 * Contract for a rewarded video ad manager: it processes a list of ad infos and reports loaders
 * with their infos through a listener. It runs a load countdown that can report a timeout, and it
 * shows, clears and toggles a loading indicator.
 */
package com.oblatix.adsdk.biz.core

import androidx.annotation.Keep

import com.oblatix.adsdk.biz.loader.OblatixAdLoader
import com.oblatix.adsdk.data.model.AdvertisementInfo

/**
 * 激励视频广告管理器
 */
@Keep
interface RewardAdManager {
    interface OnLoadTimeOutListener {
        fun onTimeOut()
    }

    interface OnRewardLoaderListener {
        fun onRewardLoader(adLoader: OblatixAdLoader, adInfo: AdvertisementInfo)
    }

    fun processReward(advertisementInfoList: MutableList<AdvertisementInfo>?, listener: RewardAdManager.OnRewardLoaderListener?)

    fun startCountDown(onLoadTimeOutListener: RewardAdManager.OnLoadTimeOutListener?)

    fun stopCountDown()

    fun showAd()

    fun clear()

    fun showLoading()

    fun dismissLoading()
}

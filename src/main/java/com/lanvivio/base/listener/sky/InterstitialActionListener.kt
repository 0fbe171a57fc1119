package com.lanvivio.base.listener.sky

import com.lanvivio.base.Sky.InterstitialSky
import com.lanvivio.base.data.bean.sky.RewardCloseParams

/**
 * 插屏展示过程的回调
 */
interface InterstitialActionListener {
    fun onShow(sky: InterstitialSky?)

    fun onVideoStart(sky: InterstitialSky?)

    fun onVideoComplete(sky: InterstitialSky?)

    fun onClick(sky: InterstitialSky?)

    fun onFail(sky: InterstitialSky?, errCode: String?, errMsg: String?)

    fun onClose(sky: InterstitialSky?, rewardCloseParams: RewardCloseParams?)

    fun onReward(interstitialSky: InterstitialSky)

    fun onNoReward(interstitialSky: InterstitialSky)
}

package com.lanvivio.base.listener.sky

import com.lanvivio.base.Sky.RewardSky
import com.lanvivio.base.data.bean.sky.RewardCloseParams

/**
 * 激励视频展示过程的回调
 */
interface RewardActionListener {
    fun onShow(sky: RewardSky?)

    fun onThirdShowFail(sky: RewardSky?)

    fun onFail(sky: RewardSky?, msg: String?, code: String?)

    fun onVideoStart(sky: RewardSky?)

    fun onVideoComplete(videoCompleteLsInfo: RewardSky)

    fun onVideoError(sky: RewardSky?)

    fun onVideoBarClick(clickLsInfo: RewardSky?)

    fun onClose(sky: RewardSky?, rewardCloseParams: RewardCloseParams?)

    fun onSkip(s: RewardSky?)

    fun onReward(sky: RewardSky?)

    fun onNoReward(sky: RewardSky?)

    /** 关闭时是否弹“再看一个”的挽留弹窗 */
    fun shouldShowNormalOneMoreDialog(rewardSky: RewardSky?): Boolean

    fun onDownloadStart()

    fun downloadProgress(percent: Float)

    fun onDownloadFinish(appInfo: String?)

    fun onInstallStart()

    fun onInstalled()

    fun onInstallFail()
}

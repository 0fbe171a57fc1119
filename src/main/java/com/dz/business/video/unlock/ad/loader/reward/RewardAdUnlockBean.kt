package com.dz.business.video.unlock.ad.loader.reward

import android.app.Activity
import com.dz.business.base.data.bean.AdConfigVo
import com.dz.business.base.data.bean.ChapterInfoVo
import com.dz.business.video.unlock.ad.UnlockAdBean
import com.dz.business.video.unlock.ad.loader.UnlockAdCloseCallback
import com.dz.platform.ad.sky.RewardAd

/** A reward video that unlocks an episode; shown through [UnlockRewardAdLoader]. */
class RewardAdUnlockBean(val ad: RewardAd) : UnlockAdBean(ad) {
    override val loaderType: Int = 1
    override val loaderName: String = "激励视频"

    override fun show(
        activity: Activity,
        chapterInfo: ChapterInfoVo?,
        adConfig: AdConfigVo,
        callback: UnlockAdCloseCallback,
        showIndex: Int?,
        tag: String?
    ) = UnlockRewardAdLoader.showAd(activity, this, chapterInfo, adConfig, callback, showIndex, tag)
}

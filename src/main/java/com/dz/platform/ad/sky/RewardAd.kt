package com.dz.platform.ad.sky

import com.lanvivio.base.Sky.RewardSky
import com.lanvivio.base.data.bean.sky.RewardCloseParams
import com.lanvivio.base.Sky.Sky
import com.lanvivio.core.manager.loader.RewardVideoLoader

/**
 * 业务持有的一条激励视频
 */
class RewardAd : AdBasicInfo() {
    var rewardSky: RewardSky? = null
    var loader: RewardVideoLoader? = null
    var adId: String? = null
    var rewardAdId: String? = null
    var trafficSeq: Int = 0
    private var skyTrafficSeq = 0
    private var showActivity: String? = null
    private var shown = false

    override val sky: Sky<*, *>? get() = rewardSky
    override val ecpm: Double get() = rewardSky?.getEcpm() ?: 0.0

    /** The reward rule the tracking reports: whether the ad has paid its reward so far. */
    val rewardRule: String? get() = rewardSky?.let { RewardCloseParams(it.isRewarded, 0).generateRewardDescription() }

    /** The interaction template of the ad as the tracking reports it: its interaction type. */
    fun getInteractionTemplate(): Int? = interactionType

    fun setShowActivity(activity: String?) {
        showActivity = activity
    }

    fun setIsShown(shown: Boolean) {
        this.shown = shown
    }

    fun isShown(): Boolean = shown

    fun setSkyTrafficSeq(seq: Int) {
        skyTrafficSeq = seq
    }
}

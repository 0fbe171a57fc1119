/*
 * Ad configuration bean whose accessors clamp raw server values: ad loading is capped at 60, and a
 * single time that is null or outside 0..10 becomes 0. The extension object drives the preload
 * count, the preload check and the reward interstitial data.
 */
package com.dz.business.base.data.bean

import com.dz.platform.ad.data.RewardInterstitialData
import com.dz.platform.ad.vo.basic.AdSharedInfo

data class AdConfigVo(
    var unlockVideoNum: Int,             // 解锁视频广告看次数
    var unlockLimit: Int,                // 上限
    var lookAgainNum: Int,               // 再次看广告次数
    var lookAgainDoc: String,            // 再次看广告剧案
    var loadingTime: Int,                // 视频预加载时长，单位：秒
    var multiTypeAdId: Map<String, String>?,    // 素材方式id
    private val adLoading: Int?,
    // 单位：秒，当为0时，关闭该功能，当为非0时，单位秒，区间{1，10}
    private val singleTime: Int?,
    // 免广告解锁功能，0关闭，1开启
    val adFreeUnlock: Int?,
    val adUnlockSuccDoc: String?,        // 广告解锁成功的台词
    val adConfExt: UnLockAdConfigExt?,   // 扩展字段
    val lookAgainCoinsDoc: String? = null    // 通用再次到获取奖励剧案
) : AdSharedInfo() {

    companion object {
        const val AD_REWARD_VIDEO = "AD_VIDEO"          // 激励视频广告
        const val AD_REWARD_WALL = "AD_WALL"            // 激励互动广告墙
        const val AD_INTERSTITIAL = "FULL_SCREEN_VIDEO"// 插屏广告（全屏）
        const val AD_FREE_UNLOCK = 1                    // 广告解锁功能开启
    }

    // 上限为60
    fun getAdLoading(): Int? = adLoading?.coerceAtMost(60)

    // 不在0..10区间内时按0处理
    fun getSingleTime(): Int = if (singleTime in 0..10) singleTime ?: 0 else 0

    /**
     * Null when the extension or its count is missing; for example, 8 yields 5 and 3 stays 3.
     */
    val preLoadNum: Int? get() = adConfExt?.preLoadNum?.coerceAtMost(5) // 一次解锁视频预加载个数, 上限为5
    fun canPreLoad(): Boolean {
        // Only exactly 1 enables preloading; a null extension or any other value gives false.
        return adConfExt?.preLoadConfig == 1
    }

    val rewardInterstitialData: RewardInterstitialData?
        get() = adConfExt?.let {
            RewardInterstitialData(it.mixbiddingAwardDoc, it.isRewardInterstitialBgiSwitchOn)
        }
}

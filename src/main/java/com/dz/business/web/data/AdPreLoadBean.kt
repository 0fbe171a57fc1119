/*
 * Describes a preload request for one ad slot and derives what the ad layer needs from it: the ad
 * id after cache-path resolution, how many ads to preload, and optional reward-interstitial
 * settings.
 */
package com.dz.business.web.data

import com.dz.business.base.data.bean.AdLoadConfExt
import com.dz.business.base.data.bean.BaseBean
import com.dz.business.base.data.bean.resolveCachedPath
import com.dz.platform.ad.data.AdDataStore
import com.dz.platform.ad.data.RewardInterstitialData
import kotlin.ranges.coerceAtMost

//预加载广告位数据
data class AdPreLoadBean(
    //广告id
    private val adId: String,
    //预加载广告数
    private val preLoadNum: Int,
    var from: Int,
    val adConfExt: AdLoadConfExt?
) : BaseBean() {

    /**
     * Falls back to the raw adId whenever resolveCachedPath returns null.
     */
    fun getAdId(): String = resolveCachedPath(adId) ?: adId

    /**
     * 获取当前广告位的预加载条数
     *
     * 优先使用config配置（最多3条），如果配置不大于0，则使用JS传入的preLoadNum
     */
    val preloadNum: Int
        get() {
            val configPreloadNum = AdDataStore.preloadNumConfig.get()
            // The config is read on every access. A config value of 5 gives 3, and 2 gives 2. A
            // value of 0 or less uses the constructor's preLoadNum unchanged, even above 3.
            return if (configPreloadNum > 0) {
                configPreloadNum.coerceAtMost(MAX_PRELOAD_NUM)
            } else {
                preLoadNum
            }
        }

    /**
     * 激励插屏数据构建
     */
    val rewardInterstitialData: RewardInterstitialData?
        get() = adConfExt?.let {
            // Null whenever adConfExt is null.
            RewardInterstitialData(
                mixbiddingAwardDoc = it.mixbiddingAwardDoc,
                isNeedInterstitialBg = it.isNeedInterstitialBg
            )
        }

    override fun toString(): String {
        return "{adId=$adId preLoadNum=$preLoadNum from=$from adConfExt=$adConfExt}"
    }

    companion object {
        private const val MAX_PRELOAD_NUM = 3
    }
}

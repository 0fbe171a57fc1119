/*
 * Copies server-sent banner settings into BannerAdConfig and tells whether enough has been watched
 * to show the detail banner. updateBannerAdConfig handles the detail banner, deriving a height and
 * reporting it through a callback. updateMineBannerAdConfig overwrites the mine tab settings field
 * by field.
 */
package com.dz.platform.ad.data

import com.dz.business.base.data.bean.UserTacticsVo
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.ad.vo.BannerAdVo
import com.dz.platform.ad.vo.MineBannerAdVo

object BannerAdManager {

    /**
     * True only when AdDataStore.watchTimeSec is strictly below the stored threshold; 30 watched
     * against 45 gives true and logs both values, while equal values give false.
     */
    val isWatchTimeBelowMin: Boolean
        get() {
            val isBelowMin = AdDataStore.watchTimeSec < BannerAdConfig.bannerAdMinWatchTimeSec
            if (isBelowMin)
                LogUtil.logInfo(
                    "detail_banner_ad_tag",
                    "banner不满足最小观看时长 已观看:" + AdDataStore.watchTimeSec + " 门槛:" + BannerAdConfig.bannerAdMinWatchTimeSec
                )
            return isBelowMin
        }

    fun updateBannerAdConfig(config: BannerAdVo?, function: ((Int) -> Unit)?) {
        var bannerHeight = 60
        bannerHeight += config?.extraBannerHeight ?: 0
        // The callback fires only on a change, and this method does not store the height itself;
        // extraBannerHeight 8 gives 68, which differs from the default 58, so the callback gets
        // 68, and a null config gives 60.
        if (BannerAdConfig.bannerHeight != bannerHeight) {
            if (null != function) {
                function.invoke(bannerHeight)
            }
        }
        if (config != null) {
            BannerAdConfig.bannerAdMinWatchTimeSec = config.minWatchTimeForAdSec
        }
    }

    fun updateMineBannerAdConfig(vo: MineBannerAdVo?, adShowDuration: Int?) {
        // A null vo resets these fields to 0, empty or false, while the feedback config and
        // tactics fields below keep their old values.
        BannerAdConfig.mineBannerAdBlockConfigId = vo?.blockConfigId ?: ""
        BannerAdConfig.mineBannerAdId = vo?.adId ?: ""
        BannerAdConfig.mineBannerAdCloseAdIntervalNum = vo?.closeAdIntervalNum ?: 0
        BannerAdConfig.mineBannerAdCooldownTime = vo?.adCooldownTime ?: 0
        BannerAdConfig.mineBannerObtainAdFailInterval = vo?.obtainAdFailInterval ?: 0
        BannerAdConfig.mineBannerAdFailRetry = vo?.adFailRetry ?: 0
        BannerAdConfig.mineBannerCanFeedbackAd = vo?.canFeedbackAd() ?: false
        BannerAdConfig.adShowDuration = adShowDuration ?: 0
        if (vo?.feedbackAdCfg != null) {
            BannerAdConfig.mineBannerFeedbackCfg = vo.feedbackAdCfgStr ?: ""
        }
        val userTacticsVo: UserTacticsVo? = vo?.userTacticsVo
        if (userTacticsVo != null) {
            BannerAdConfig.mineBannerAdTacticsId = userTacticsVo.tacticsId ?: 0
            BannerAdConfig.mineBannerAdTacticsName = userTacticsVo.tacticsName ?: ""
            BannerAdConfig.mineBannerAdSourceId = userTacticsVo.sourceId ?: 0
            BannerAdConfig.mineBannerAdSourceName = userTacticsVo.sourceName ?: ""
            BannerAdConfig.mineBannerAdShuntID = userTacticsVo.shuntID ?: 0
            BannerAdConfig.mineBannerAdShuntName = userTacticsVo.shuntName ?: ""
        }
    }
}

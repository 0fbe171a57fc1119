package com.dz.business.main.ui

import com.dz.business.base.BBaseMC
import com.dz.business.base.ad.FeedAdService
import com.dz.business.base.network.cdnprobe.CdnProbeLogger
import com.dz.foundation.base.utils.DensityUtil
import com.dz.platform.ad.cache.AdVoMemCache

internal class ThreeCardAdPreloader(activity: MainActivity) : () -> Unit {
    private val activity = activity
    override fun invoke() {
        CdnProbeLogger.log("开始预加载三卡广告")
        FeedAdService.instance()?.let { service ->
            val cache = AdVoMemCache
            val adId = cache.getAdId()
            val thumbHeight = BBaseMC.thumbnailHeight
            val thumbWidth = BBaseMC.thumbnailWidth
            // Thumbnail sizes are converted to pixels here, while the raw values are passed
            // unconverted as well.
            val widthPx = DensityUtil.toPx(thumbWidth)
            val heightPx = DensityUtil.toPx(thumbHeight)
            // The result is two less than the theatre ad count, never below 1. A count of 5 gives
            // 3, and a count of 2 or less gives 1.
            val unlockTicket = cache.getTheaterAdCount() - 2
            val maxUnlock = unlockTicket.coerceAtLeast(1)
            val tags = "1"
            val tacticsVo = cache.getUserTacticsVo()
            val intentAction = 130
            // 未传入的参数使用接口的默认值
            service.preloadFeedAd(
                activity, adId, intentAction,
                etpm = maxUnlock,
                maxPrice = thumbHeight,
                minPrice = thumbWidth,
                timeout = heightPx.toInt(),
                retry = widthPx.toInt(),
                tag = tags,
                userTactics = tacticsVo
            )
        }
    }
}

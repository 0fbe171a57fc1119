/*
 * Waits for the show duration of the feed ad's style, then reloads the ad in the loader's
 * container. An exception during the wait, cancellation included, returns without reloading, and a
 * failing reload is only logged.
 */
package com.dz.business.detail.util

import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.ad.sky.SkyAd
import kotlinx.coroutines.delay

// 广告展示后等待展示时长，再重新加载容器中的广告
internal suspend fun WelfareAnchorAdLoader.loopLoadAdOnShow(feedAd: SkyAd?) {
        try {
            val showDuration = feedAd?.getStyle().getShowDuration()
            delay(showDuration)
        } catch (e: Exception) {
            LogUtil.logI("Load_detail_welfare_ad_tag", "广告关闭任务被取消: ${e.message}")
            return
        }

        try {
            reloadAdInContainer(adContainer)
        } catch (e: Exception) {
            LogUtil.logI("Load_detail_welfare_ad_tag", "广告关闭任务被取消: ${e.message}")
        }
    }

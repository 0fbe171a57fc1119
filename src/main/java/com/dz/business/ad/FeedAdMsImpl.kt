package com.dz.business.ad

import android.app.Activity
import android.content.Context
import com.dz.business.ad.loader.FeedAdLoader
import com.dz.business.base.ad.FeedAdService
import com.dz.business.base.ad.callback.FeedAdLoadCallback
import com.dz.business.base.ad.callback.SkyAdCallback
import com.dz.business.base.data.bean.UserTacticsVo
import com.dz.business.track.events.sensor.PositionName
import com.dz.business.track.events.sensor.SourcePage
import com.dz.platform.ad.sky.SkyAd
import java.util.concurrent.ConcurrentHashMap

/**
 * 实现了 FeedAdService 接口：每个广告位一个 [FeedAdLoader] 缓存池，预取入池，取用时出池。
 * The service's parameters reach the loader's in the order both declare them (blockConfigId as the scene,
 * the preload count as the pool size).
 */
class FeedAdMsImpl : FeedAdService {
    private val loaders: MutableMap<String, FeedAdLoader> = ConcurrentHashMap()

    private fun loader(adId: String) = loaders.getOrPut(adId) { FeedAdLoader(adId) }

    /** The pooled ad of [blockId] with the most ecpm; with none pooled, an ad without a view. */
    override fun createSkyAd(blockId: String, context: Context, skyAdCallback: SkyAdCallback?): SkyAd =
        loader(blockId).showFeedAd(context, skyAdCallback) ?: SkyAd()

    /** The tree's SkyAd carries no price or visibility that a caller could set after loading. */
    override fun updateSkyAdPrice(sky: SkyAd, price: Int) {}

    override fun setSkyAdVisible(sky: SkyAd, isVisible: Boolean) {}

    override fun loadFeedAd(
        activity: Activity, adId: String, width: Int, height: Int, count: Int, position: PositionName,
        sourcePage: SourcePage, etpm: Int?, enabled: Boolean, maxPrice: Int?, minPrice: Int?, timeout: Int?,
        retry: Int?, tag: String?, subTag: String?, source: String?, sourceId: Long?, extra: String?,
        userTactics: UserTacticsVo?, callback: FeedAdLoadCallback
    ) {
        loader(adId).preloadFeedAd(
            activity, count, position, sourcePage, width, height, enabled, maxPrice, minPrice, timeout, retry,
            tag, subTag, extra, etpm, null, source, userTactics, callback
        )
    }

    override fun removeFeedAd(sceneId: String) {
        loaders.remove(sceneId)?.clear()
    }

    override fun getFeedAdCount(sceneId: String): Int = loaders[sceneId]?.cacheSize ?: 0

    override fun preloadFeedAd(
        activity: Activity, sceneId: String, count: Int, position: PositionName, sourcePage: SourcePage,
        etpm: Int?, enabled: Boolean, maxPrice: Int?, minPrice: Int?, timeout: Int?, retry: Int?, tag: String,
        subTag: String, source: String, sourceId: Long?, extra: String, userTactics: UserTacticsVo?
    ) {
        loader(sceneId).preloadFeedAd(
            activity, count, position, sourcePage, 0, 0, enabled, maxPrice, minPrice, timeout, retry,
            tag, subTag, extra, etpm, null, source, userTactics
        )
    }
}

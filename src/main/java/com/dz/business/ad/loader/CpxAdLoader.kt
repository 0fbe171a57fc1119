/*
 * Drives a CPX feed-wall ad through loading and then showing. loadAndShow checks the slot id,
 * records a start time and request id, and hands a CpxLoadListener to AdManager.loadFeedWallAd.
 * When the load succeeds, that listener calls AdManager.showFeedWallAd with a CpxShowListener,
 * which forwards wall and item events to the FeedWallCallback and records tracking events through
 * the loader. Both listeners carry the same request id and a per-load map of SkyAd objects keyed
 * by agent id, so exposure, cost and click events for one item can share one SkyAd. The loader's
 * timeoutMs is rewritten at each stage of the flow.
 */
package com.dz.business.ad.loader

import android.app.Activity
import com.lanvivio.base.Sky.FeedSky
import com.lanvivio.feedwall.FeedWallAd
import com.lanvivio.feedwall.FeedWallLoadListener
import com.lanvivio.feedwall.FeedWallManager
import com.lanvivio.feedwall.FeedWallShowListener
import com.dz.business.base.ad.callback.FeedWallCallback
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.events.sensor.AdTE
import com.dz.business.track.events.sensor.SourcePage
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.ad.AdManager
import com.dz.platform.ad.sky.RewardAd
import com.dz.platform.ad.sky.SkyAd

/**
 * CPX 任务墙广告加载器。
 */
class CpxAdLoader : BaseAdLoader<RewardAd>() {

    companion object {
        @JvmField
        val instance = CpxAdLoader()
    }

    override fun fillTrackParams(event: AdTE) {
        event.withAdType(90)
    }

    override fun getAdName(): String = "Cpx广告"

    override fun onAdIdError(adId: String) {}

    /**
     * Returns true without displaying anything, because display for this loader goes through the
     * listener chain started by loadAndShow.
     */
    override fun showAd(activity: Activity, adId: String): Boolean = true

    fun loadAndShow(
        activity: Activity,
        adId: String,
        adPosition: Int?,
        preloadMode: Int,
        bookId: String?,
        params: Map<String, Any?>?,
        adCount: Int,
        adMinIntervalTime: Int,
        adMaxIntervalTime: Int,
        callback: FeedWallCallback,
    ) {
        LogUtil.logError("ad_load_feed_wall", "${getAdName()} loadAndShowAd")
        // An empty slot id fails at once: timeoutMs is set, onLoadError(-1) fires, and no load
        // request or tracking event is made.
        if (adId.isEmpty()) {
            LogUtil.logError("ad_load_feed_wall", "${getAdName()} 加载失败, 广告位id为空")
            timeoutMs = 73
            callback.onLoadError(-1, "广告加载失败, 广告位id为空")
            return
        }
        val loadStartTime = System.currentTimeMillis()
        // The request id is derived from the load start time and tags every tracking event of this
        // load; it is also passed to callback.onItemClick.
        val adRequestId = generateAdId(loadStartTime)
        LogUtil.logDebug("ad_load_feed_wall", "${getAdName()} 开始加载广告，广告位：$adId")
        timeoutMs = 71
        // 本次加载的广告缓存，按 agentId 存放
        val feedAdCache = LinkedHashMap<String, SkyAd>()
        // bookId reaches the show listener as blockConfigId, which is attached to exposure, cost
        // and click tracking.
        AdManager.instance.loadFeedWallAd(
            activity,
            adId,
            bookId,
            adCount,
            adMinIntervalTime,
            adMaxIntervalTime,
            CpxLoadListener(
                adId,
                this,
                adPosition,
                loadStartTime,
                adRequestId,
                params,
                activity,
                callback,
                bookId,
                feedAdCache
            ))
    }

    /**
     * A new listener is built for each load, so its fields belong to that one request and are not
     * shared with other loads.
     */
    class CpxLoadListener(
        private val adId: String,
        private val loader: CpxAdLoader,
        private val adPosition: Int?,
        private val startTimeMs: Long,
        private val adRequestId: String,
        private val params: Map<String, Any?>?,
        private val activity: Activity,
        private val callback: FeedWallCallback,
        private val blockConfigId: String?,
        private val feedAdCache: MutableMap<String, SkyAd>,
    ) : FeedWallLoadListener {
        override fun onFeedWallLoadFail(errMsg: String?, errCode: String?) {
            LogUtil.logDebug("ad_load_feed_wall", "onFeedWallLoadFail")
            // A failure is tracked as an ad response carrying the combined code and message text
            // and the time elapsed since loadAndShow began; only then is the callback told.
            loader.trackEvent(
                DzTrackEvents.INSTANCE.adClose().adResponse()
                    .withAdErrorCode("code: $errCode, msg: $errMsg")
                    .withMessage(errMsg)
                    .withTimeSpent(System.currentTimeMillis() - startTimeMs),
                adId, adRequestId, params
            )
            loader.timeoutMs = 73
            callback.onLoadError(-1, "errCode=$errCode errMsg=$errMsg")
        }

        /**
         * A successful load goes straight to showing; the callback gets no separate load-success
         * notice, only onFeedWallReady once the wall is displayed.
         */
        override fun onFeedWallLoaded(feedWallAd: FeedWallAd) {
            // 任务进行中时不上报拉取成功
            if (!FeedWallManager.isTaskInProgress(adId)) {
                loader.trackEvent(
                    DzTrackEvents.INSTANCE.adClose().adResponse()
                        .withLoadType(2)
                        .withAdPosition(adPosition)
                        .withAdChnType("DZ_API")
                        .withTimeSpent(System.currentTimeMillis() - startTimeMs),
                    adId, adRequestId, params
                )
            }
            loader.timeoutMs = 72
            AdManager.instance.showFeedWallAd(
                activity,
                feedWallAd,
                CpxShowListener(
                    callback,
                    feedWallAd,
                    loader,
                    blockConfigId,
                    adId,
                    adRequestId,
                    params,
                    feedAdCache,
                    adPosition
                )
            )
        }

        /**
         * Receives display and per-item events for one shown wall; the shared feedAdCache lets
         * later events for the same agent id reuse the SkyAd built at exposure.
         */
        class CpxShowListener(
            private val callback: FeedWallCallback,
            private val feedWallAd: FeedWallAd,
            private val loader: CpxAdLoader,
            private val blockConfigId: String?,
            private val adId: String,
            private val adRequestId: String,
            private val params: Map<String, Any?>?,
            private val feedAdCache: MutableMap<String, SkyAd>,
            private val adPosition: Int?,
        ) : FeedWallShowListener {
            override fun onFeedWallShow() {
                LogUtil.logDebug("ad_load_feed_wall", "showFeedWallAd onFeedWallShow")
                // The callback is told before the wall exposure event is tracked.
                callback.onFeedWallReady(feedWallAd)
                loader.trackEvent(
                    DzTrackEvents.INSTANCE.adClose().adShow()
                        .withAdPositionText("CPX_AD曝光")
                        .withSourcePage(SourcePage.WELFARE_PAGE)
                        .withBlockConfigId(blockConfigId),
                    adId,
                    adRequestId,
                    params
                )
            }

            override fun onItemAdShow(item: FeedSky?) {
                LogUtil.logDebug("ad_load_feed_wall", "showFeedWallAd onItemAdShow  ${item?.getAgentId()}")
                if (item != null) {
                    // getOrPut stores a new SkyAd only on the first exposure of an agent id, so
                    // two exposures of agent A both track the same SkyAd object.
                    val adData = feedAdCache.getOrPut(item.getAgentId()) {
                        SkyAd().apply { setSky(item) }
                    }
                    callback.onItemAdShow(item)
                    loader.trackEvent(
                        DzTrackEvents.INSTANCE.adClose().adShow()
                            .withAdShowInfo(adData)
                            .withAdPosition(adPosition)
                            .withSourcePage(SourcePage.WELFARE_PAGE)
                            .withCostMode(item.costModel)
                            .withBlockConfigId(blockConfigId),
                        adId, adRequestId, params
                    )
                }
            }

            override fun onItemAdCost(item: FeedSky?) {
                LogUtil.logDebug("ad_load_feed_wall", "showFeedWallAd onItemAdCost")
                if (item != null) {
                    // Unlike exposure, cost reads the cache without writing to it: an item not yet
                    // exposed gets a one-off SkyAd that later events will not reuse.
                    val adData = if(feedAdCache.containsKey(item.getAgentId())) feedAdCache[item.getAgentId()]!! else SkyAd().apply { setSky(item) }
                    loader.trackEvent(
                        DzTrackEvents.INSTANCE.adClose().adCost()
                            .withAdInfo(adData)
                            .withAdCostInfo(adData)
                            .withAdPosition(adPosition)
                            .withCostMode(item.costModel)
                            .withBlockConfigId(blockConfigId),
                        adId, adRequestId, params
                    )
                }
            }

            override fun onItemClick(
                item: FeedSky?,
                taskCompleted: Boolean,
                finished: Boolean,
                btnText: String
            ) {
                LogUtil.logDebug("ad_load_feed_wall", "showFeedWallAd onItemClick ${item?.getAgentId()} taskCompleted=$taskCompleted finished=$finished btnText=$btnText")
                // The callback runs for every click, including a null item, while tracking happens
                // only for non-null items.
                callback.onItemClick(item, taskCompleted, finished, adRequestId)

                if (item != null) {
                    val adData = if(feedAdCache.containsKey(item.getAgentId())) feedAdCache[item.getAgentId()]!! else SkyAd().apply { setSky(item) }
                    // The params are copied, so adding ButtonName does not change the map shared
                    // by the other events of this load.
                    val map = params?.toMutableMap() ?: mutableMapOf()
                    map["ButtonName"] = btnText
                    loader.trackEvent(
                        DzTrackEvents.INSTANCE.adClose().adClick()
                            .withAdInfo(adData)
                            .withAdPosition(adPosition)
                            .withCostMode(item.costModel)
                            .withBlockConfigId(blockConfigId),
                        adId, adRequestId, map
                    )
                }
            }

            /**
             * Rewards and closing are only forwarded to the callback and are not tracked here.
             */
            override fun onItemReward(item: FeedSky?) {
                LogUtil.logDebug("ad_load_feed_wall", "showFeedWallAd onItemReward")
                callback.onItemReward(item)
            }

            override fun onFeedWallClose() {
                LogUtil.logDebug("ad_load_feed_wall", "showFeedWallAd onFeedWallClose")
                callback.onFeedWallClose()
            }
        }
    }
}

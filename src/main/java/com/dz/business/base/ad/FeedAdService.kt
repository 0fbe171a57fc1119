/*
 * Declares the feed ad service that other modules look up through ServiceRegistry. It creates
 * SkyAd instances for a block id, loads or preloads feed ads for a scene, and updates the price,
 * visibility or removal of those ads. Callers reach the bound implementation through the
 * companion, where instance() may return null. Load results come back through FeedAdLoadCallback,
 * and each SkyAd reports its own events through its optional SkyAdCallback.
 */
package com.dz.business.base.ad

import android.app.Activity
import android.content.Context
import com.dz.business.base.ad.callback.FeedAdLoadCallback
import com.dz.business.base.data.bean.UserTacticsVo
import com.dz.business.track.events.sensor.PositionName
import com.dz.business.track.events.sensor.SourcePage
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.platform.ad.sky.SkyAd
import com.dz.business.base.ad.callback.SkyAdCallback
import com.dz.platform.common.service.ServiceBase

interface FeedAdService : ServiceBase {

    fun createSkyAd(blockId: String, context: Context, skyAdCallback: SkyAdCallback?): SkyAd

    fun updateSkyAdPrice(sky: SkyAd, price: Int)

    companion object {
        // Resolved once, on first companion access; null while nothing is registered
        // (getService then throws).
        @get:JvmName("serviceInstance")
        val service: FeedAdService? =
            ServiceRegistry.getService(FeedAdService::class.java)

        // A nullable accessor for callers that must cope with the service being absent.
        fun instance(): FeedAdService? = service

        // The non-null form of service: the !! throws NullPointerException when no module has
        // registered FeedAdService.
        fun getService(): FeedAdService {
            return service!!
        }
    }

    /**
     * Unlike preloadFeedAd, every argument must be given here, and results arrive through the
     * callback.
     */
    fun loadFeedAd(
        activity: Activity,
        adId: String,
        width: Int,
        height: Int,
        count: Int,
        position: PositionName,
        sourcePage: SourcePage,
        etpm: Int?,
        enabled: Boolean,
        maxPrice: Int?,
        minPrice: Int?,
        timeout: Int?,
        retry: Int?,
        tag: String?,
        subTag: String?,
        source: String?,
        sourceId: Long?,
        extra: String?,
        userTactics: UserTacticsVo?,
        callback: FeedAdLoadCallback
    )

    /**
     * 根据广告位ID移除广告
     * @param sceneId 广告位ID
     */
    fun removeFeedAd(sceneId: String)

    /**
     * 设置 SkyAd 是否可见
     * @param sky  广告实例
     * @param isVisible 是否可见
     */
    fun setSkyAdVisible(sky: SkyAd, isVisible: Boolean)

    fun getFeedAdCount(sceneId: String): Int

    /**
     * 预取广告
     * @param activity 上下文
     * @param sceneId  广告位ID
     * @param count    预取广告数量
     * @param position 广告位置
     * @param sourcePage 广告位所属页面
     */
    fun preloadFeedAd(
        activity: Activity,
        sceneId: String,
        count: Int = 999,
        position: PositionName = PositionName.UNKNOW,
        sourcePage: SourcePage = SourcePage.UNKNOW,
        etpm: Int? = 1,
        enabled: Boolean = true,
        maxPrice: Int? = 0,
        minPrice: Int? = 0,
        timeout: Int? = 0,
        retry: Int? = 0,
        tag: String = "",
        subTag: String = "",
        source: String = "",
        sourceId: Long? = null,
        extra: String = "",
        userTactics: UserTacticsVo?
    )
}

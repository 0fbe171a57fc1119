package com.lanvivio.core.manager.loader

import com.lanvivio.base.Sky.FeedSky
import com.lanvivio.base.api.sky.SkyApi
import com.lanvivio.base.data.bean.error.ErrorCode
import com.lanvivio.base.data.bean.sky.FeedAdHolder
import com.lanvivio.base.data.cache.AdBufferManager
import com.lanvivio.base.data.loadparam.getAdCacheKey
import com.lanvivio.base.data.bean.sky.StrategyInfo
import com.lanvivio.base.data.loadparam.FeedSkyLoadParam
import com.lanvivio.base.listener.sky.FeedSkyListener
import com.lanvivio.base.util.ApplicationHolder

/**
 * 信息流加载器：竞胜后把竞胜者和它的素材交给 onFeedSkyLoaded
 */
class FeedLoader : SkyLoader<FeedSky, FeedSkyListener, FeedSkyLoadParam>() {
    override fun createSkyOrFromCache(strategyInfo: StrategyInfo, skyApi: SkyApi, baseTracker: String): FeedSky? =
        reuseCachedSky(this, strategyInfo) ?: skyApi.createFeedSky()

    override fun configToLoad(sk: FeedSky?) = loadOrReuse(sk)

    override fun getListenerInterface(): Class<out FeedSkyListener> = FeedSkyListener::class.java

    /** 信息流墙：缓存里本广告位可用的广告一起胜出，与单个竞胜者一样移出缓存 */
    override fun notifyFeedWallOnLoaded() {
        val key = adLoaderParam.getAdCacheKey()
        val skies = AdBufferManager.getAll(key).map { it.sky as FeedSky }.filter { it.isValid(ApplicationHolder.get()) }
        skies.forEach { AdBufferManager.removeWinner(key, it.getAgentId()) }
        if (skies.isEmpty()) {
            adLoadListener?.onFail(null, "信息流墙无填充", ErrorCode.CHILD_SDK_NO_MATERIAL_RETURN.codeStr)
            return
        }
        val holder = FeedAdHolder(skies[0])
        holder.dzFeedSkyList.addAll(skies.drop(1))
        adLoadListener?.onFeedSkyLoaded(holder, skies.flatMap { it.resultList }.toMutableList())
    }

    override fun notifyWinnerOnLoaded(winner: FeedSky) {
        super.notifyWinnerOnLoaded(winner)
        adLoadListener?.onFeedSkyLoaded(FeedAdHolder(winner), winner.resultList)
    }
}

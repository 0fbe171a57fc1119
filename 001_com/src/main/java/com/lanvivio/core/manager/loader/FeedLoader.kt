package com.lanvivio.core.manager.loader

import com.lanvivio.base.Sky.FeedSky
import com.lanvivio.base.api.sky.SkyApi
import com.lanvivio.base.data.bean.sky.FeedAdHolder
import com.lanvivio.base.data.bean.sky.StrategyInfo
import com.lanvivio.base.data.loadparam.FeedSkyLoadParam
import com.lanvivio.base.listener.sky.FeedSkyListener

/**
 * 信息流加载器：竞胜后把竞胜者和它的素材交给 onFeedSkyLoaded
 */
class FeedLoader : SkyLoader<FeedSky, FeedSkyListener, FeedSkyLoadParam>() {
    override fun createSkyOrFromCache(strategyInfo: StrategyInfo, skyApi: SkyApi, baseTracker: String): FeedSky? =
        reuseCachedSky(this, strategyInfo) ?: skyApi.createFeedSky()

    override fun configToLoad(sk: FeedSky?) = loadOrReuse(sk)

    override fun getListenerInterface(): Class<out FeedSkyListener> = FeedSkyListener::class.java

    override fun notifyWinnerOnLoaded(winner: FeedSky) {
        super.notifyWinnerOnLoaded(winner)
        adLoadListener?.onFeedSkyLoaded(FeedAdHolder(winner), winner.resultList)
    }
}

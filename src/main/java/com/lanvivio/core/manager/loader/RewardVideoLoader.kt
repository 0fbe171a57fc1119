package com.lanvivio.core.manager.loader

import com.lanvivio.base.Sky.RewardSky
import com.lanvivio.base.api.sky.SkyApi
import com.lanvivio.base.data.bean.sky.StrategyInfo
import com.lanvivio.base.data.loadparam.RewardSkyLoadParam
import com.lanvivio.base.listener.sky.RewardSkyLoadListener

/**
 * 激励视频加载器
 */
class RewardVideoLoader : SkyLoader<RewardSky, RewardSkyLoadListener, RewardSkyLoadParam>() {
    override fun createSkyOrFromCache(strategyInfo: StrategyInfo, skyApi: SkyApi, baseTracker: String): RewardSky? =
        reuseCachedSky(this, strategyInfo) ?: skyApi.createRewardSky()

    override fun configToLoad(sk: RewardSky?) = loadOrReuse(sk)

    override fun getListenerInterface(): Class<out RewardSkyLoadListener> = RewardSkyLoadListener::class.java
}

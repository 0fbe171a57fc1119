package com.lanvivio.core.manager.loader

import com.lanvivio.base.Sky.InterstitialSky
import com.lanvivio.base.api.sky.SkyApi
import com.lanvivio.base.data.bean.sky.StrategyInfo
import com.lanvivio.base.data.loadparam.InterstitialSkyLoadParam
import com.lanvivio.base.listener.sky.InterstitialSkyLoadListener

/**
 * 插屏加载器
 */
class InterstitialLoader : SkyLoader<InterstitialSky, InterstitialSkyLoadListener, InterstitialSkyLoadParam>() {
    override fun createSkyOrFromCache(strategyInfo: StrategyInfo, skyApi: SkyApi, baseTracker: String): InterstitialSky? =
        reuseCachedSky(this, strategyInfo) ?: skyApi.createInterstitialSky()

    override fun configToLoad(sk: InterstitialSky?) = loadOrReuse(sk)

    override fun getListenerInterface(): Class<out InterstitialSkyLoadListener> = InterstitialSkyLoadListener::class.java
}

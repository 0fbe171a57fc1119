package com.lanvivio.core.manager.loader

import com.lanvivio.base.Sky.SplashSky
import com.lanvivio.base.api.sky.SkyApi
import com.lanvivio.base.data.bean.sky.StrategyInfo
import com.lanvivio.base.data.loadparam.SplashSkyLoadParam
import com.lanvivio.base.listener.sky.SplashSkyListener

/**
 * 开屏加载器
 */
class SplashLoader : SkyLoader<SplashSky, SplashSkyListener, SplashSkyLoadParam>() {
    override fun createSkyOrFromCache(strategyInfo: StrategyInfo, skyApi: SkyApi, baseTracker: String): SplashSky? =
        reuseCachedSky(this, strategyInfo) ?: skyApi.createSplashSky()

    override fun configToLoad(sk: SplashSky?) = loadOrReuse(sk)

    override fun getListenerInterface(): Class<out SplashSkyListener> = SplashSkyListener::class.java
}

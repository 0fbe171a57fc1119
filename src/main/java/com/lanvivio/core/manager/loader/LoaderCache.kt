package com.lanvivio.core.manager.loader

import com.lanvivio.base.Sky.Sky
import com.lanvivio.base.data.bean.sky.StrategyInfo
import com.lanvivio.base.data.cache.AdBufferManager
import com.lanvivio.base.data.loadparam.getAdCacheKey
import com.lanvivio.base.util.ApplicationHolder
import com.lanvivio.common.util.DzLog

/**
 * 同一代码位在缓存里还有可用素材时复用它（不再请求渠道）
 */
@Suppress("UNCHECKED_CAST")
fun <SK : Sky<*, *>> reuseCachedSky(loader: SkyLoader<*, *, *>, strategyInfo: StrategyInfo): SK? {
    val cached = AdBufferManager.getAll(loader.adLoaderParam.getAdCacheKey())
        .firstOrNull { it.sky.getAgentId() == strategyInfo.agent_id && it.sky.isValid(ApplicationHolder.get()) }
        ?.sky ?: return null
    cached.setMaterialFromCache()
    DzLog.d("SkyLoader", "复用缓存素材 agentId:${strategyInfo.agent_id}")
    return cached as SK
}

/** 缓存素材直接回调加载成功，其余向渠道请求 */
fun loadOrReuse(sky: Sky<*, *>?) {
    if (sky == null) return
    if (sky.isMaterialFromCache && sky.isValid(ApplicationHolder.get())) {
        sky.callbackOnLoaded()
    } else {
        sky.load()
    }
}

package com.lanvivio.base.data.cache

import com.lanvivio.base.data.bean.AdStrategyMatrixBean
import com.lanvivio.common.util.DzLog

/**
 * 位序缓存：按广告位保存最近一次下发的位序，在 expireMs 内的请求可直接使用（预加载的开屏位序也放这里）。
 */
object SeriesCacheManager {
    private class Entry(val bean: AdStrategyMatrixBean, val putMs: Long)

    private const val EXPIRE_MS = 30 * 60 * 1000L
    private val cache = HashMap<String, Entry>()

    @Synchronized
    fun put(posKey: String, bean: AdStrategyMatrixBean) {
        cache[posKey] = Entry(bean, System.currentTimeMillis())
    }

    @Synchronized
    fun get(posKey: String): AdStrategyMatrixBean? {
        val entry = cache[posKey] ?: return null
        if (System.currentTimeMillis() - entry.putMs > EXPIRE_MS) {
            cache.remove(posKey)
            return null
        }
        return entry.bean
    }

    /** 切换环境后旧环境的位序全部作废 */
    @Synchronized
    fun removeAll(env: String?) {
        DzLog.d("SkyLoader", "环境切换为 $env, 清空位序缓存")
        cache.clear()
    }
}

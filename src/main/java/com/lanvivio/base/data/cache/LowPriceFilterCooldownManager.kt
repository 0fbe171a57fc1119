package com.lanvivio.base.data.cache

/**
 * 记录因低于底价被过滤的代码位：冷却期内再次低价过滤的次数，用于排查与上报。
 */
object LowPriceFilterCooldownManager {
    private const val COOLDOWN_MS = 10 * 60 * 1000L
    private val filtered = HashMap<String, Pair<Long, Int>>()

    @JvmStatic
    @Synchronized
    fun recordFiltered(agentId: String?) {
        if (agentId.isNullOrEmpty()) return
        val now = System.currentTimeMillis()
        val (since, count) = filtered[agentId] ?: Pair(now, 0)
        filtered[agentId] = if (now - since > COOLDOWN_MS) Pair(now, 1) else Pair(since, count + 1)
    }

}

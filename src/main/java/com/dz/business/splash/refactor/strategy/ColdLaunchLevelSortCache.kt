/*
 * Persists a precomputed level ordering and per-level success rates as one JSON string in
 * AppSettings and rebuilds them on demand. saveCache writes that JSON plus a comma-joined copy of
 * the order. loadCache parses the JSON back into CachedSort and treats any missing, empty or
 * malformed part as no cache. clear empties only the JSON.
 */
package com.dz.business.splash.refactor.strategy

import com.dz.business.base.data.AppSettings
import com.dz.business.base.utils.JsonUtil
import com.dz.foundation.base.utils.LogUtil

/**
 * 冷启动档位预排序结果缓存。
 *
 * 仅缓存最终的 sortedLevels 和 successRates 结果。
 * AppSettings 是唯一持久化存储源，内存不额外缓存。
 */
object ColdLaunchLevelSortCache {

    /** 预计算的档位数据（只读 DTO） */
    data class CachedSort(
        val sortedLevels: List<Int>,
        val successRates: Map<Int, Float>,
    )

    /**
     * 从 AppSettings 读取缓存的预排序结果，解析失败时返回 null。
     *
     * 异常说明：
     * - JSON 解析可能抛出 RuntimeException（格式错误）
     * - 类型转换可能抛出 ClassCastException
     * 统一用 Throwable 兜底
     */
    fun loadCache(): CachedSort? {
        val json = AppSettings.levelSortCacheJson
        /**
         * An empty string means nothing is cached, which is the state after clear() or after
         * saveCache stored an empty value.
         */
        if (json.isEmpty()) return null

        return try {
            // Parsed values are handled only as generic Number, List and Map, so the steps below
            // convert each one to Int or Float.
            val map = JsonUtil.parseObject(json, Any::class.java) as? Map<*, *>

            // Non-numeric elements are dropped silently, and a value such as 3.0 becomes level 3.
            val sortedLevels = (map?.get("sortedLevels") as? List<*>)
                ?.mapNotNull { (it as? Number)?.toInt() }

            // saveCache wrote the keys as strings, so each key is turned back into an Int and a
            // non-numeric key is dropped; a key that is not a String throws ClassCastException,
            // which the catch turns into null.
            val successRates = (map?.get("successRates") as? Map<*, *>)
                ?.entries
                ?.mapNotNull { entry ->
                    val key = (entry.key as String).toIntOrNull()
                    val value = (entry.value as? Number)?.toFloat()
                    if (key != null && value != null) key to value else null
                }
                ?.toMap()

            // Both parts must be non-empty, so a cache saved with an empty level list or an empty
            // rate map reads back as null.
            if (sortedLevels.isNullOrEmpty() || successRates.isNullOrEmpty()) null
            else CachedSort(sortedLevels, successRates)
        } catch (t: Throwable) {
            LogUtil.logError("ColdLaunchLevelSortCache", "read parse failed: ${t.message}")
            null
        }
    }

    /**
     * 保存预计算排序结果到 AppSettings
     *
     * 异常说明：
     * - JSON 序列化可能抛出 RuntimeException
     * 统一用 Throwable 兜底
     */
    fun saveCache(sortedLevels: List<Int>, successRates: Map<Int, Float>) {
        try {
            // Rate keys are stringified because JSON object keys are strings, so {2=0.8} is stored
            // as {"2":0.8}.
            val map = mapOf(
                "sortedLevels" to sortedLevels,
                "successRates" to successRates.entries.associate { (key, value) ->
                    key.toString() to value
                },
            )
            // A null result from toJson stores an empty string, and loadCache reads that as no
            // cache.
            AppSettings.levelSortCacheJson = JsonUtil.toJson(map) ?: ""
            // The order is also kept as plain text, so [3, 1, 2] is written as "3,1,2".
            AppSettings.coldLaunchLevelOrder =
                sortedLevels.joinToString(",")
            LogUtil.logDebug(
                "ColdLaunchLevelSortCache",
                "保存档位预排序结果: sortedLevels=$sortedLevels, successRates=$successRates",
            )
        } catch (t: Throwable) {
            LogUtil.logError("ColdLaunchLevelSortCache", "save failed: ${t.message}")
        }
    }

    fun clear() {
        LogUtil.logDebug("ColdLaunchLevelSortCache", "清空档位预排序缓存")
        // Only the JSON cache is emptied; coldLaunchLevelOrder keeps its last value.
        AppSettings.levelSortCacheJson = ""
    }
}

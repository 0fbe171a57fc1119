/*
 * Keeps a newest-first list of recent cold-launch ad statuses as a JSON array in
 * AppSettings.displayName. appendStatus reads the list through loadStatuses, prepends the new
 * status, trims the list and writes it back. clearStatuses empties the string.
 */
package com.dz.business.splash.refactor.strategy

import com.dz.business.base.data.AppSettings
import com.dz.business.base.utils.JsonUtil
import com.dz.foundation.base.utils.LogUtil

/**
 * 存储最近几次冷启动的广告状态。
 *
 * 最多保存 maxSize 条，新记录插入列表头部，超出部分从尾部移除。
 */
object ColdLaunchRecentAdStatusCache {

    fun appendStatus(adStatus: Int, maxSize: Int) {
        LogUtil.logDebug("ColdLaunchRecentAdStatusCache", "新增一条冷开屏数据，adStatus=$adStatus, maxSize=$maxSize")
        // A non-positive maxSize returns before anything is read or written, so the stored list is
        // left untouched.
        if (maxSize <= 0) return
        try {
            val statuses = loadStatuses().toMutableList()
            statuses.add(0, adStatus)
            // Trimming from the tail drops the oldest entries: with maxSize 3 and stored [1, 0,
            // 1], appending 2 gives [2, 1, 0].
            while (statuses.size > maxSize) {
                statuses.removeAt(statuses.size - 1)
            }
            // A null serialisation leaves the previous stored value in place.
            JsonUtil.toJson(statuses)?.let { AppSettings.displayName = it }
        } catch (t: Throwable) {
            LogUtil.logError("ColdLaunchRecentAdStatusCache", "append failed: ${t.message}")
        }
    }

    fun loadStatuses(): List<Int> {
        val json = AppSettings.displayName
        if (json.isEmpty()) return emptyList()
        // Non-numeric entries are dropped, and a parse failure yields an empty list, so the next
        // append starts a fresh list.
        return try {
            (JsonUtil.parseObject(json, Any::class.java) as? List<*>)
                ?.mapNotNull { (it as? Number)?.toInt() }
                ?: emptyList()
        } catch (t: Throwable) {
            LogUtil.logError("ColdLaunchRecentAdStatusCache", "read parse failed: ${t.message}")
            emptyList()
        }
    }

    fun clearStatuses() {
        LogUtil.logDebug("ColdLaunchRecentAdStatusCache", "清理历史档位启动记录")
        AppSettings.displayName = ""
    }
}

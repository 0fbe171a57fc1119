package com.dz.business.splash.refactor.strategy

import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.BaseBean
import com.dz.business.base.utils.JsonUtil
import com.google.gson.reflect.TypeToken

/**
 * 历史广告记录数据仓库
 *
 * 对 [AppSettings.sessionLabel] 持久化的 JSON 数组进行统一读写。
 */
object HistoryRecordRepository {

    /**
     * 历史广告记录数据类，用于 Gson 序列化/反序列化。
     *
     * @param adStatus 广告状态
     * @param deviceScore 设备分数
     * @param networkSpeed 网络速度
     * @param networkType 网络类型
     * @param gcCount GC 次数
     * @param adStrategyLevel 广告策略档位
     * @param date 记录时间戳（ms），默认当前时间
     */
    data class HistoryRecord(
        val adStatus: Int,
        val deviceScore: Int,
        val networkSpeed: Double,
        val networkType: Int,
        val gcCount: Long,
        val adStrategyLevel: Int,
        val date: Long = System.currentTimeMillis(),
    ) : BaseBean()

    /** 从持久化存储中加载全部历史记录，无数据或解析结果为空时返回空列表 */
    fun loadHistory(): MutableList<HistoryRecord> {
        val jsonString = AppSettings.sessionLabel
        if (jsonString.isEmpty()) {
            return mutableListOf()
        }
        /**
         * A null parse result falls back to an empty list, so callers always get a mutable list
         * they can add to.
         */
        return JsonUtil.fromJson(jsonString, object : TypeToken<MutableList<HistoryRecord>>() {})
            ?: mutableListOf()
    }

    /** 获取最新一条记录，历史为空时返回 null */
    fun getLatest(): HistoryRecord? {
        return loadHistory().lastOrNull()
    }

    /** 获取最近 N 条记录（按写入时间顺序，最新在末尾） */
    fun getRecent(count: Int): List<HistoryRecord> {
        val history = loadHistory()
        // Records are appended at the end, so takeLast keeps the newest ones. A count larger than
        // the history returns all of it, and a negative count throws.
        return history.takeLast(count)
    }

    /**
     * 追加一条记录，超过 [AppSettings.historyRecordMaxSize] 时裁剪最早数据。
     * 历史为空时直接写入仅包含该记录的列表。
     */
    fun append(record: HistoryRecord) {
        val history: MutableList<HistoryRecord> = loadHistory()
        // The first record is written on its own, without applying historyRecordMaxSize.
        if (history.isEmpty()) {
            val normalList = listOf(record)
            AppSettings.sessionLabel = JsonUtil.gson.toJson(normalList)
            return
        }
        history.add(record)
        val limited = AppSettings.historyRecordMaxSize
        // Keeps the newest entries. For example, 11 records with a limit of 10 drop the oldest
        // one.
        val finalHistory = history.takeLast(limited)
        AppSettings.sessionLabel = JsonUtil.gson.toJson(finalHistory)
    }
}

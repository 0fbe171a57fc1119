package com.dz.business.splash.refactor.db

import com.dz.business.splash.refactor.db.entity.ColdLaunchHistoryEntity
import com.dz.foundation.base.utils.LogUtil
import kotlin.coroutines.cancellation.CancellationException

/**
 * 冷启动历史仓库
 *
 * **职责**：
 * - 封装数据库操作
 * - 插入数据后自动检查，超过上限则删除最早的记录
 */
object ColdLaunchHistoryRepository {

    /**
     * 保存一条历史记录
     *
     * 插入成功后自动检查记录数，超过上限则删除最早的一批
     *
     * @param entity 数据实体
     * @return 插入成功返回新行 ID，失败返回 -1
     */
    suspend fun save(entity: ColdLaunchHistoryEntity): Long {
        // Any failure is logged; returns -1 only when the insert itself failed, otherwise the new
        // row ID.
        var id = -1L
        return try {
            val dao = ColdLaunchDatabase.instance.launchDao

            // 1. 插入数据
            id = dao.insert(entity)

            // 2. 插入成功后检查是否超过上限
            val currentCount = dao.count()
            // The count is checked after the insert, so the table reaches 1001 rows before it is
            // trimmed to 901.
            if (currentCount > 1000) {
                LogUtil.logDebug(
                    "ColdLaunchHistoryRepository",
                    "记录数 $currentCount 超过上限 1000，清理最早的 100 条"
                )
                dao.deleteOldest(100)
            }

            id
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            LogUtil.logError("ColdLaunchHistoryRepository", "save failed: ${e.message}")
            id
        }
    }

    /**
     * 查询各等级最近 N 条记录的广告状态（按等级分组）
     *
     * 合并查询：单次数据库查询 + 内存分组
     *
     * @param fromLevel 起始等级
     * @param toLevel 结束等级
     * @param countPerLevel 每个等级需要的记录条数
     * @return 各等级的广告状态列表，Key 为等级，Value 为该等级最近 N 条记录的广告状态
     */
    suspend fun getRecentAdStatusByLevel(
        fromLevel: Int,
        toLevel: Int,
        countPerLevel: Int,
    ): Map<Int, List<Int>> {
        // A reversed range or a non-positive count returns an empty map without touching the
        // database.
        if (fromLevel > toLevel || countPerLevel <= 0) return emptyMap()
        return try {
            val levels = (fromLevel..toLevel).toList()
            // No limit (-1): every record of these levels is read (the table keeps at most 1000),
            // so a level launched less lately still gets its countPerLevel entries. Levels without
            // records are absent from the map.
            val limit = -1

            // 1. 一次查询获取所有等级的记录
            val allRecords = ColdLaunchDatabase.instance.launchDao
                .getRecentByLevels(levels = levels, limit = limit)

            // 2. 内存中分组取前 N 条
            allRecords
                .groupBy { it.level }
                .mapValues { (_, records) ->
                    records.take(countPerLevel).map { it.adStatus }
                }
        } catch (e: Throwable) {
            LogUtil.logError("ColdLaunchHistoryRepository", "getRecentAdStatusByLevel failed: ${e.message}")
            emptyMap()
        }
    }

    /**
     * 获取表中所有数据条数
     */
    suspend fun countAll(): Int {
        return try {
            ColdLaunchDatabase.instance.launchDao.count()
        } catch (e: Throwable) {
            LogUtil.logError("ColdLaunchHistoryRepository", "countAll failed: ${e.message}")
            0
        }
    }

    /**
     * 删除表中所有数据
     */
    suspend fun deleteAll() {
        try {
            ColdLaunchDatabase.instance.launchDao.deleteAll()
        } catch (e: Throwable) {
            LogUtil.logError("ColdLaunchHistoryRepository", "deleteAll failed: ${e.message}")
        }
    }
}

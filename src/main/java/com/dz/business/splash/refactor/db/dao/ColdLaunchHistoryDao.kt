package com.dz.business.splash.refactor.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.dz.business.splash.refactor.db.entity.ColdLaunchHistoryEntity

/**
 * 冷启动历史记录 DAO
 *
 * <p>提供冷启动历史记录的插入、查询、清理等操作。</p>
 * <p>所有方法均为 suspend 函数。</p>
 *
 * @see ColdLaunchHistoryEntity
 */
@Dao
interface ColdLaunchHistoryDao {

    /** 插入一条冷启动记录。 */
    @Insert
    suspend fun insert(entity: ColdLaunchHistoryEntity): Long

    /**
     * 按 level 列表查询最近 N 条记录。
     *
     * <p>查询条件：level IN (levels)。</p>
     * <p>按 date 降序排列，取前 limit 条。</p>
     *
     * @param levels 档位列表
     * @param limit 查询条数
     */
    @Query("SELECT * FROM cold_launch_history WHERE level IN (:levels) ORDER BY date DESC LIMIT :limit")
    suspend fun getRecentByLevels(levels: List<Int>, limit: Int): List<ColdLaunchHistoryEntity>

    /** 查询表总记录数。 */
    @Query("SELECT COUNT(*) FROM cold_launch_history")
    suspend fun count(): Int

    /**
     * 删除 date 最旧的 N 条记录。
     *
     * <p>按 date ASC, id ASC 排序取前 N 条删除。</p>
     */
    @Query("DELETE FROM cold_launch_history WHERE id IN (SELECT id FROM cold_launch_history ORDER BY date ASC, id ASC LIMIT :count)")
    suspend fun deleteOldest(count: Int)

    /** 删除表中所有记录。 */
    @Query("DELETE FROM cold_launch_history")
    suspend fun deleteAll()
}

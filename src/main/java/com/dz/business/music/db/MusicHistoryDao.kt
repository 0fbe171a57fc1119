package com.dz.business.music.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * 播放历史 DAO
 *
 * - [insertEntity] 使用 OnConflictStrategy.REPLACE
 * - [getRecentHistory] 按 playTime 降序分页
 * - [countHistory] 返回 music_history 总行数
 * - [deleteOldestEntries] 删除最旧的 N 条记录（通过子查询定位）
 */
@Dao
interface MusicHistoryDao {
    /** 插入或替换一条历史记录 */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEntity(entity: MusicHistoryEntity)

    /** 按 songId 精确查找一条历史记录 */
    @Query("SELECT * FROM music_history WHERE songId = :songId LIMIT 1")
    suspend fun findBySongId(songId: String): MusicHistoryEntity?

    /** 删除指定 songId 的记录 */
    @Query("DELETE FROM music_history WHERE songId = :songId")
    suspend fun deleteBySongId(songId: String)

    /** 分页读取最近播放历史（playTime DESC） */
    @Query("SELECT * FROM music_history ORDER BY playTime DESC LIMIT :limit OFFSET :offset")
    suspend fun getRecentHistory(
        limit: Int,
        offset: Int,
    ): List<MusicHistoryEntity>

    /** 返回总记录数 */
    @Query("SELECT COUNT(*) FROM music_history")
    suspend fun countHistory(): Int

    /** 删除最旧的 N 条记录（通过子查询定位，不用 LIMIT 作为 DELETE 子句） */
    @Query(
        """
        DELETE FROM music_history WHERE songId IN (
            SELECT songId FROM music_history ORDER BY playTime ASC LIMIT :deleteCount
        )
    """,
    )
    /**
     * The oldest rows are picked in a subquery because SQLite accepts LIMIT on DELETE only in
     * builds compiled with that option. A count of zero deletes nothing. A negative count makes
     * SQLite's LIMIT unbounded and removes every row, so callers pass only count - 500 after
     * checking count > 500.
     */
    suspend fun deleteOldestEntries(deleteCount: Int)
}

package com.dz.business.repository.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dz.business.repository.entity.HistoryEntity

/** The watch history: one row a drama, newest (utime) first. All functions run off the main thread. */
@Dao
interface HistoryDao {
    @Query("SELECT * FROM history WHERE bid = :bookId LIMIT 1")
    suspend fun queryHistory(bookId: String?): HistoryEntity?

    /** Inserts the row, or replaces the drama's row. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(entity: HistoryEntity)

    /** The [limit] newest rows, without [excludeBookId]'s when it is given. */
    @Query("SELECT * FROM history WHERE :excludeBookId IS NULL OR bid != :excludeBookId ORDER BY utime DESC LIMIT :limit")
    suspend fun getRecentHistory(limit: Int, excludeBookId: String?): List<HistoryEntity?>?

    @Query("SELECT * FROM history ORDER BY ctime DESC LIMIT 1 OFFSET :offset")
    suspend fun getHistoryAtOffset(offset: Int): HistoryEntity?

    @Query("DELETE FROM history WHERE ctime < :ctime")
    suspend fun deleteBefore(ctime: Long)

    @Query("DELETE FROM history WHERE utime < :utime")
    suspend fun deleteOlderThan(utime: Long)

    @Query("SELECT COUNT(*) FROM history")
    suspend fun count(): Int

    /** Deletes the history of these books; answers the number of rows deleted. */
    @Query("DELETE FROM history WHERE bid IN (:bookIds)")
    suspend fun countEntries(bookIds: List<String>): Int

    @Query("SELECT * FROM history ORDER BY utime DESC")
    suspend fun queryAll(): List<HistoryEntity?>

    /** A page of [limit] rows, newest first; with [bookIds], only those dramas. */
    suspend fun queryPage(limit: Int, bookIds: List<String>?): List<HistoryEntity?>

    @Query("SELECT * FROM history WHERE utime < :utime ORDER BY utime DESC LIMIT :limit")
    suspend fun queryPageBefore(limit: Int, utime: Long): List<HistoryEntity?>

    @Query("UPDATE history SET add_to_shelf = :inShelf WHERE bid = :bookId")
    suspend fun updateShelf(bookId: String?, inShelf: Boolean)
}

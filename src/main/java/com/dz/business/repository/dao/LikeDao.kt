package com.dz.business.repository.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dz.business.repository.entity.LikeEntity

/** The liked episodes. */
@Dao
interface LikeDao {
    @Query("SELECT COUNT(*) > 0 FROM likes WHERE likeKey = :likeKey")
    suspend fun isLiked(likeKey: String): Boolean

    /** Inserts the like, or replaces the key's row. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(entity: LikeEntity)

    @Query("DELETE FROM likes WHERE likeKey = :likeKey")
    suspend fun delete(likeKey: String)

    @Query("SELECT * FROM likes ORDER BY updateTime DESC")
    suspend fun queryAll(): List<LikeEntity?>

    /** Keeps the [keep] newest likes. */
    @Query("DELETE FROM likes WHERE likeKey NOT IN (SELECT likeKey FROM likes ORDER BY updateTime DESC LIMIT :keep)")
    suspend fun trim(keep: Int)
}

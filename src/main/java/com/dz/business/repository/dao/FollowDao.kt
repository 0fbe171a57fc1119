package com.dz.business.repository.dao

import androidx.room.Dao
import androidx.room.Query
import com.dz.business.repository.entity.FollowEntity

/** The followed dramas. */
@Dao
interface FollowDao {
    /** The [limit] newest follows made under language [uid]. */
    @Query("SELECT * FROM follow WHERE uid = :uid ORDER BY utime DESC LIMIT :limit")
    suspend fun getFollowList(uid: String?, limit: Int): MutableList<FollowEntity?>
}

package com.dz.business.web.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.dz.business.web.db.entity.WelfareRewardTask

/** The reward tasks waiting for the page's confirmation. */
@Dao
interface TaskDao {
    @Insert
    suspend fun insert(task: WelfareRewardTask): Long

    @Query("SELECT * FROM welfare_reward_task WHERE pageName = :pageName ORDER BY timeStamp ASC")
    suspend fun queryByPage(pageName: String): List<WelfareRewardTask>

    @Query("DELETE FROM welfare_reward_task WHERE pageName = :pageName AND timeStamp = :timeStamp")
    suspend fun delete(pageName: String, timeStamp: Long)

    @Query("UPDATE welfare_reward_task SET resourceTaskId = :resourceTaskId WHERE pageName = :pageName")
    suspend fun updateResource(pageName: String, resourceTaskId: String?)

    @Query("DELETE FROM welfare_reward_task")
    suspend fun deleteAll()
}

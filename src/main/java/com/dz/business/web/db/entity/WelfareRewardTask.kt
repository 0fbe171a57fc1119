package com.dz.business.web.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A reward the page asked for (a reward video it started) and has not confirmed yet: kept until
 * the page's adShowCallBack removes it, and reported back to the page for reissue.
 */
@Entity(tableName = "welfare_reward_task")
data class WelfareRewardTask(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    /** The page's title, the key the page's tasks are grouped under. */
    val pageName: String,
    /** The page's id of the task (its "timeStamp"). */
    val timeStamp: Long,
    /** The page's own description of the task, handed back as it came. */
    val payload: String,
    /** The resource task the page ran the reward for, once known. */
    val resourceTaskId: String? = null,
    val createTime: Long = System.currentTimeMillis()
)

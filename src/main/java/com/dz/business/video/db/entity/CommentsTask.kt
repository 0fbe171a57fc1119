package com.dz.business.video.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A comment task kept on the device.
 */
@Entity
data class CommentsTask(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0
)

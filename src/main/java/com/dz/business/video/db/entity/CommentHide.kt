package com.dz.business.video.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A comment hidden on this device.
 */
@Entity
data class CommentHide(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0
)

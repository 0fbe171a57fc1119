package com.dz.business.community.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A comment kept on the device for a discussion.
 */
@Entity
data class CommunityComment(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0
)

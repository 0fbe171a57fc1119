package com.dz.business.download.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A drama with episodes on the download list: what the download pages show of it. */
@Entity(tableName = "DownloadBookTask")
data class DownloadBookTask(
    @PrimaryKey
    val bookId: String,
    val bookName: String? = null,
    val coverWap: String? = null,
    /** The drama's play orientation (VideoInfoVo.screenOrientation); added in version 2. */
    val screenOrientation: Int? = null,
    val addTimeStamp: Long = System.currentTimeMillis()
)

package com.dz.business.splash.refactor.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 冷启动历史记录实体（Room Entity）
 *
 * <p>对应表 {@code cold_launch_history}，存储每次冷启动的档位信息。</p>
 *
 * @see ColdLaunchHistoryDao
 */
@Entity(tableName = "cold_launch_history")
data class ColdLaunchHistoryEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val level: Int,
    val adStatus: Int,
    val levelConfig: String,
    val levelEcpm: Double,
    val date: Long,           // epoch millis
    val networkSpeed: Double? = null,
    val networkType: Int? = null,
    val gcCount: Long? = null,
    val threadCount: Int? = null,
    val cpuRate: Double? = null,
    val memoryRate: Double? = null,
    val extra: String? = null,
)

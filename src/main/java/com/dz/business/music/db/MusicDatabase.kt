/*
 * Room database holding the single music_history table, shared through one lazily built instance.
 */
package com.dz.business.music.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.dz.foundation.base.module.AppModule

/**
 * 音乐模块 Room 数据库。
 *
 * 维护音乐历史记录表并暴露对应 DAO。
 */
@Database(
    entities = [MusicHistoryEntity::class], version = 1, exportSchema = false
)
abstract class MusicDatabase : RoomDatabase() {
    abstract fun musicHistoryDao(): MusicHistoryDao

    companion object {

        /**
         * Built on first access from the application context into the file musicDB. With
         * destructive fallback, a version change that has no migration drops and recreates the
         * tables, and the stored history is lost.
         */
        val instance: MusicDatabase by lazy {
            Room.databaseBuilder(
                AppModule.getApplication(), MusicDatabase::class.java, "musicDB"
            ).fallbackToDestructiveMigration().build()
        }
    }
}

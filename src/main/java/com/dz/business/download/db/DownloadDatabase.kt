/*
 * Provides one Room database, stored in DownloadCache.db, that holds book and chapter download
 * tasks and exposes a DAO for each. Callers reach it only through getDatabase, which builds it
 * lazily on first use.
 */
package com.dz.business.download.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dz.business.download.db.dao.BookDao
import com.dz.business.download.db.dao.ChapterDao
import com.dz.business.download.db.entity.DownloadBookTask
import com.dz.business.download.db.entity.DownloadChapterTask
import com.dz.foundation.base.module.AppModule

/**
 * 下载数据库
 * Version 2: 添加 screenOrientation 字段
 */
@Database(entities = [
    DownloadBookTask::class,
    DownloadChapterTask::class], version = 2)
abstract class DownloadDatabase : RoomDatabase() {
    abstract fun getBookDao(): BookDao
    abstract fun getChapterDao(): ChapterDao

    companion object {
        /**
         * Built once, on first access. Main-thread queries are allowed, so DAO calls may block the
         * UI thread.
         */
        private val instance by lazy {
            Room.databaseBuilder(
                AppModule.getApplication(),
                DownloadDatabase::class.java,
                "DownloadCache.db")
                .addMigrations(migration1To2)
                .allowMainThreadQueries()
                .build()
        }

        fun getDatabase(): DownloadDatabase = instance

        /**
         * Migration 1→2: 添加 screenOrientation 字段
         */
        val migration1To2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Any error from the ALTER, such as a column that already exists, is swallowed, so
                // the upgrade from version 1 to 2 still completes.
                runCatching {
                    database.execSQL("ALTER TABLE DownloadBookTask ADD COLUMN screenOrientation INTEGER")
                }
            }
        }
    }
}

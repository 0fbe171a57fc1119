package com.dz.business.music.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * The implementation Room's annotation processor makes for [MusicDatabase] (this build does not run
 * it): the music_history table of [MusicHistoryEntity].
 */
@Suppress("ClassName")
class MusicDatabase_Impl : MusicDatabase() {
    private val dao: MusicHistoryDao by lazy { MusicHistoryDaoImpl(this) }

    override fun musicHistoryDao(): MusicHistoryDao = dao

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `music_history` (`songId` TEXT NOT NULL, `name` TEXT NOT NULL, " +
                        "`singerName` TEXT, `albumName` TEXT, `coverUrl` TEXT, `duration` INTEGER NOT NULL, " +
                        "`lyricUrl` TEXT, `playTime` INTEGER, `playUrl` TEXT, `expireTime` INTEGER, PRIMARY KEY(`songId`))"
                )
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `music_history`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
                RoomOpenHelper.ValidationResult(true, null)
        }, "music_history_v1", "music_history_v1")
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(callback)
            .build()
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, "music_history")

    override fun clearAllTables() {
        openHelper.writableDatabase.execSQL("DELETE FROM `music_history`")
    }
}

package com.dz.business.splash.refactor.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.dz.business.splash.refactor.db.dao.ColdLaunchHistoryDao
import com.dz.business.splash.refactor.db.dao.ColdLaunchHistoryDao_Impl

/**
 * The implementation Room's annotation processor makes for [ColdLaunchDatabase] (this build
 * does not run it): the cold_launch_history table of [ColdLaunchHistoryEntity][com.dz.business.splash.refactor.db.entity.ColdLaunchHistoryEntity].
 */
@Suppress("ClassName")
class ColdLaunchDatabase_Impl : ColdLaunchDatabase() {
    private val dao: ColdLaunchHistoryDao by lazy { ColdLaunchHistoryDao_Impl(this) }

    override val launchDao: ColdLaunchHistoryDao
        get() = dao

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `cold_launch_history` (`id` INTEGER PRIMARY KEY " +
                        "AUTOINCREMENT NOT NULL, `level` INTEGER NOT NULL, `adStatus` INTEGER NOT NULL, " +
                        "`levelConfig` TEXT NOT NULL, `levelEcpm` REAL NOT NULL, `date` INTEGER NOT NULL, " +
                        "`networkSpeed` REAL, `networkType` INTEGER, `gcCount` INTEGER, `threadCount` " +
                        "INTEGER, `cpuRate` REAL, `memoryRate` REAL, `extra` TEXT)"
                )
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `cold_launch_history`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
                RoomOpenHelper.ValidationResult(true, null)
        }, "cold_launch_history_v1", "cold_launch_history_v1")
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(callback)
            .build()
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, "cold_launch_history")

    override fun clearAllTables() {
        openHelper.writableDatabase.execSQL("DELETE FROM `cold_launch_history`")
    }
}

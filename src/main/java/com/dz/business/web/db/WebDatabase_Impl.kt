package com.dz.business.web.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.dz.business.web.db.dao.TaskDao
import com.dz.business.web.db.dao.TaskDao_Impl

/**
 * The implementation Room's annotation processor makes for [WebDatabase] (this build does not run
 * it): the welfare_reward_task table of [WelfareRewardTask][com.dz.business.web.db.entity.WelfareRewardTask].
 */
@Suppress("ClassName")
class WebDatabase_Impl : WebDatabase() {
    private val dao: TaskDao by lazy { TaskDao_Impl(this) }

    override fun getTaskDao(): TaskDao = dao

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `welfare_reward_task` (`id` INTEGER PRIMARY KEY " +
                        "AUTOINCREMENT NOT NULL, `pageName` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, " +
                        "`payload` TEXT NOT NULL, `resourceTaskId` TEXT, `createTime` INTEGER NOT NULL)"
                )
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `welfare_reward_task`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
                RoomOpenHelper.ValidationResult(true, null)
        }, "welfare_reward_task_v1", "welfare_reward_task_v1")
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(callback)
            .build()
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, "welfare_reward_task")

    override fun clearAllTables() {
        openHelper.writableDatabase.execSQL("DELETE FROM `welfare_reward_task`")
    }
}

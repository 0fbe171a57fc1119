package com.dz.business.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.dz.business.repository.dao.BookDao
import com.dz.business.repository.dao.BookDao_Impl
import com.dz.business.repository.dao.FollowDao
import com.dz.business.repository.dao.FollowDao_Impl
import com.dz.business.repository.dao.HistoryDao
import com.dz.business.repository.dao.HistoryDao_Impl
import com.dz.business.repository.dao.LikeDao
import com.dz.business.repository.dao.LikeDao_Impl

/**
 * The implementation Room's annotation processor makes for [AppDatabase] (this build does not run
 * it): the history, book, follow and likes tables.
 */
@Suppress("ClassName")
class AppDatabase_Impl : AppDatabase() {
    private val history by lazy { HistoryDao_Impl(this) }
    private val book by lazy { BookDao_Impl(this) }
    private val follow by lazy { FollowDao_Impl(this) }
    private val like by lazy { LikeDao_Impl(this) }

    override fun historyDao(): HistoryDao = history

    override fun bookDao(): BookDao = book

    override fun followDao(): FollowDao = follow

    override fun likeDao(): LikeDao = like

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `history` (`bid` TEXT NOT NULL PRIMARY KEY, `book_name` TEXT, " +
                        "`author` TEXT, `coverurl` TEXT, `introduction` TEXT, `cur_cid` TEXT, `cur_index` INTEGER, " +
                        "`update_num` INTEGER, `add_to_shelf` INTEGER, `book_status` INTEGER, `finish_status_cn` TEXT, " +
                        "`first_play_source` TEXT, `scene` TEXT, `page_id` TEXT, `book_tag` TEXT, `omap` TEXT, " +
                        "`alias` TEXT, `bookAlias` TEXT, `focusVideoPlay` INTEGER, `video_id` TEXT, " +
                        "`highlight_sort` INTEGER, `performer_info` TEXT, `ai_drama_mark` TEXT, " +
                        "`play_progress` INTEGER NOT NULL, `history_progress` INTEGER NOT NULL, " +
                        "`total_duration` INTEGER NOT NULL, `ctime` INTEGER NOT NULL, `utime` INTEGER NOT NULL)"
                )
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `book` (`bid` TEXT NOT NULL PRIMARY KEY, `scene` TEXT, " +
                        "`firstPlaySource` TEXT, `ext1` TEXT)"
                )
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `follow` (`bookId` TEXT NOT NULL PRIMARY KEY, `uid` TEXT, " +
                        "`bookName` TEXT, `coverWap` TEXT, `utime` INTEGER NOT NULL)"
                )
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `likes` (`likeKey` TEXT NOT NULL PRIMARY KEY, `updateTime` INTEGER NOT NULL)"
                )
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                TABLES.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
                RoomOpenHelper.ValidationResult(true, null)
        }, "app_database_v1", "app_database_v1")
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(callback)
            .build()
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, *TABLES)

    override fun clearAllTables() {
        TABLES.forEach { openHelper.writableDatabase.execSQL("DELETE FROM `$it`") }
    }

    private companion object {
        val TABLES = arrayOf("history", "book", "follow", "likes")
    }
}

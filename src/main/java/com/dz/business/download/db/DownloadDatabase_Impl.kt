package com.dz.business.download.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.dz.business.download.db.dao.BookDao
import com.dz.business.download.db.dao.BookDao_Impl
import com.dz.business.download.db.dao.ChapterDao
import com.dz.business.download.db.dao.ChapterDao_Impl

/**
 * The implementation Room's annotation processor makes for [DownloadDatabase] (this build does not
 * run it): the tables of DownloadBookTask and DownloadChapterTask.
 */
@Suppress("ClassName")
class DownloadDatabase_Impl : DownloadDatabase() {
    private val books: BookDao by lazy { BookDao_Impl(this) }
    private val chapters: ChapterDao by lazy { ChapterDao_Impl(this) }

    override fun getBookDao(): BookDao = books

    override fun getChapterDao(): ChapterDao = chapters

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(2) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `DownloadBookTask` (`bookId` TEXT NOT NULL, `bookName` TEXT, " +
                        "`coverWap` TEXT, `screenOrientation` INTEGER, `addTimeStamp` INTEGER NOT NULL, PRIMARY KEY(`bookId`))"
                )
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `DownloadChapterTask` (`bookId` TEXT NOT NULL, `chapterId` TEXT NOT NULL, " +
                        "`bookName` TEXT, `chapterIndex` INTEGER, `chapterName` TEXT, `chapterImg` TEXT, `isCharge` INTEGER, " +
                        "`price` TEXT, `likesNum` TEXT, `likesNumActual` INTEGER NOT NULL, `isLiked` INTEGER, `videoSize` INTEGER, " +
                        "`downloadState` INTEGER NOT NULL, `pauseReason` INTEGER NOT NULL, `taskId` INTEGER NOT NULL, " +
                        "`fileName` TEXT, `filePath` TEXT, `addTimeStamp` INTEGER NOT NULL, `totalLength` INTEGER NOT NULL, " +
                        "`currentOffset` INTEGER NOT NULL, `totalOffset` INTEGER NOT NULL, `progress` INTEGER NOT NULL, " +
                        "`error` TEXT, PRIMARY KEY(`bookId`, `chapterId`))"
                )
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `DownloadBookTask`")
                db.execSQL("DROP TABLE IF EXISTS `DownloadChapterTask`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
                RoomOpenHelper.ValidationResult(true, null)
        }, "download_cache_v2", "download_cache_v2")
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(callback)
            .build()
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, "DownloadBookTask", "DownloadChapterTask")

    override fun clearAllTables() {
        openHelper.writableDatabase.execSQL("DELETE FROM `DownloadChapterTask`")
        openHelper.writableDatabase.execSQL("DELETE FROM `DownloadBookTask`")
    }
}

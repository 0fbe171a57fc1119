package com.dz.business.reader

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.dz.business.reader.repository.dao.AudioBookDao
import com.dz.business.reader.repository.dao.AudioChapterDao
import com.dz.business.reader.repository.dao.NovelBookDao
import com.dz.foundation.base.module.AppModule

/**
 * The reader's database (opened on first use): the reading history of novels and of audiobooks, one row a book, and the
 * play time reached in each audiobook chapter.
 */
object ReaderDBHelper {
    private val helper: SQLiteOpenHelper by lazy { OpenHelper(AppModule.getApplication()) }

    private val novels by lazy { NovelBookDao(helper) }

    private val audios by lazy { AudioBookDao(helper) }

    private val audioChapters by lazy { AudioChapterDao(helper) }

    fun getNovelBookDao(): NovelBookDao = novels

    fun getAudioDao(): AudioBookDao = audios

    fun getAudioChapterDao(): AudioChapterDao = audioChapters

    private class OpenHelper(context: Context) : SQLiteOpenHelper(context, "reader_database.db", null, 2) {
        override fun onCreate(db: SQLiteDatabase) {
            listOf(NovelBookDao.TABLE, AudioBookDao.TABLE).forEach {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `$it` (`bid` TEXT NOT NULL PRIMARY KEY, `book_name` TEXT, `author` TEXT, " +
                        "`coverurl` TEXT, `cur_cid` TEXT, `cur_pos` INTEGER NOT NULL DEFAULT 0, " +
                        "`cur_index` INTEGER NOT NULL DEFAULT 0, `total_chapter_num` INTEGER NOT NULL DEFAULT 0, " +
                        "`add_to_shelf` INTEGER, `first_play_source` TEXT, `utime` INTEGER NOT NULL DEFAULT 0)"
                )
            }
            onUpgrade(db, 1, 2)
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `${AudioChapterDao.TABLE}` (`bid` TEXT NOT NULL, `cid` TEXT NOT NULL, " +
                    "`ptime` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`bid`, `cid`))"
            )
        }
    }
}

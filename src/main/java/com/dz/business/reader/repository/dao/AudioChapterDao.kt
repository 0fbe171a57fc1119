package com.dz.business.reader.repository.dao

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.dz.business.reader.repository.entity.AudioChapterEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The play time reached in each audiobook chapter. */
class AudioChapterDao(private val helper: SQLiteOpenHelper) {
    /** Stores [chapter]'s play time. */
    suspend fun update(chapter: AudioChapterEntity) = withContext(Dispatchers.IO) {
        val values = ContentValues().apply {
            put("bid", chapter.bid)
            put("cid", chapter.cid.orEmpty())
            put("ptime", chapter.ptime)
        }
        helper.writableDatabase.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    companion object {
        const val TABLE = "audio_chapter"
    }
}

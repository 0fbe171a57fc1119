package com.dz.business.reader.repository.dao

import android.database.Cursor
import android.database.sqlite.SQLiteOpenHelper
import com.dz.business.reader.repository.entity.AudioBookEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The audiobooks listened to, newest (utime) first. */
class AudioBookDao(private val helper: SQLiteOpenHelper) {
    suspend fun getRecentAudioBooks(limit: Int): List<AudioBookEntity?>? = withContext(Dispatchers.IO) {
        helper.readableDatabase.rawQuery("SELECT * FROM $TABLE ORDER BY utime DESC LIMIT ?", arrayOf(limit.toString()))
            .use { c -> generateSequence { if (c.moveToNext()) read(c) else null }.toList() }
    }

    private fun read(c: Cursor) = AudioBookEntity(c.getString(c.getColumnIndexOrThrow("bid"))).apply {
        book_name = c.text("book_name")
        author = c.text("author")
        coverurl = c.text("coverurl")
        cur_cid = c.text("cur_cid")
        cur_pos = c.getInt(c.getColumnIndexOrThrow("cur_pos"))
        cur_index = c.getInt(c.getColumnIndexOrThrow("cur_index"))
        total_chapter_num = c.getInt(c.getColumnIndexOrThrow("total_chapter_num"))
        add_to_shelf = c.flag("add_to_shelf")
        first_play_source = c.text("first_play_source")
        utime = c.getLong(c.getColumnIndexOrThrow("utime"))
    }

    companion object {
        const val TABLE = "audio_book"
    }
}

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

    /** Stores [book]'s progress: a new row, or the stored row with the fields [book] sets (the others kept). */
    suspend fun save(book: AudioBookEntity) = withContext(Dispatchers.IO) {
        with(book) {
            helper.saveRow(TABLE, bid, rowValues(book_name, author, coverurl, cur_cid, cur_pos, cur_index, total_chapter_num, add_to_shelf, first_play_source, utime))
        }
    }

    /** The stored row of the audiobook [bid], or null. */
    suspend fun queryAudioBook(bid: String?): AudioBookEntity? = withContext(Dispatchers.IO) {
        helper.readableDatabase.rawQuery("SELECT * FROM $TABLE WHERE bid = ?", arrayOf(bid.orEmpty()))
            .use { c -> if (c.moveToNext()) read(c) else null }
    }

    /** The newest [limit] audiobooks. */
    suspend fun queryPage(limit: Int): List<AudioBookEntity> = withContext(Dispatchers.IO) { helper.pageRows(TABLE, null, limit, ::read) }

    /** The newest [limit] audiobooks listened to before [utime] (the page flag). */
    suspend fun queryPageFrom(limit: Int, utime: Long): List<AudioBookEntity> =
        withContext(Dispatchers.IO) { helper.pageRows(TABLE, utime, limit, ::read) }

    /** The history keeps no read mark (no column, nothing in the app reads one): nothing to store. */
    fun markRead(utime: Long) {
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

package com.dz.business.reader.repository.dao

import android.database.Cursor
import android.database.sqlite.SQLiteOpenHelper
import com.dz.business.reader.repository.entity.NovelBookEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The novels read, newest (utime) first. */
class NovelBookDao(private val helper: SQLiteOpenHelper) {
    suspend fun getRecentBooks(limit: Int): List<NovelBookEntity?>? = withContext(Dispatchers.IO) {
        helper.readableDatabase.rawQuery("SELECT * FROM $TABLE ORDER BY utime DESC LIMIT ?", arrayOf(limit.toString()))
            .use { c -> generateSequence { if (c.moveToNext()) read(c) else null }.toList() }
    }

    /** Deletes [bookIds] from the history; answers the number of rows deleted. */
    suspend fun countByIds(vararg bookIds: String): Int = withContext(Dispatchers.IO) {
        if (bookIds.isEmpty()) return@withContext 0
        val marks = bookIds.joinToString(",") { "?" }
        helper.writableDatabase.delete(TABLE, "bid IN ($marks)", bookIds)
    }

    private fun read(c: Cursor) = NovelBookEntity(c.getString(c.getColumnIndexOrThrow("bid"))).apply {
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
        const val TABLE = "novel_book"
    }
}

internal fun Cursor.text(name: String): String? = getColumnIndexOrThrow(name).let { if (isNull(it)) null else getString(it) }

internal fun Cursor.flag(name: String): Boolean? = getColumnIndexOrThrow(name).let { if (isNull(it)) null else getInt(it) != 0 }

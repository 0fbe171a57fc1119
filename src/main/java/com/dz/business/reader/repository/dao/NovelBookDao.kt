package com.dz.business.reader.repository.dao

import android.content.ContentValues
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

    /** Stores [book]'s progress: a new row, or the stored row with the fields [book] sets (the others kept). */
    suspend fun save(book: NovelBookEntity) = withContext(Dispatchers.IO) {
        with(book) {
            helper.saveRow(TABLE, bid, rowValues(book_name, author, coverurl, cur_cid, cur_pos, cur_index, total_chapter_num, add_to_shelf, first_play_source, utime))
        }
    }

    /** The stored row of the book [bid], or null. */
    suspend fun queryBook(bid: String?): NovelBookEntity? = withContext(Dispatchers.IO) {
        helper.readableDatabase.rawQuery("SELECT * FROM $TABLE WHERE bid = ?", arrayOf(bid.orEmpty()))
            .use { c -> if (c.moveToNext()) read(c) else null }
    }

    /** The newest [limit] books. */
    suspend fun queryPage(limit: Int): List<NovelBookEntity> = withContext(Dispatchers.IO) { helper.pageRows(TABLE, null, limit, ::read) }

    /** The newest [limit] books read before [utime] (the page flag). */
    suspend fun queryPageFrom(limit: Int, utime: Long): List<NovelBookEntity> =
        withContext(Dispatchers.IO) { helper.pageRows(TABLE, utime, limit, ::read) }

    /** The history keeps no read mark (no column, nothing in the app reads one): nothing to store. */
    fun markRead(utime: Long) {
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

/** Updates the row [bid] of [table] with [values], or inserts it when there is none. */
internal fun SQLiteOpenHelper.saveRow(table: String, bid: String, values: ContentValues) {
    if (writableDatabase.update(table, values, "bid = ?", arrayOf(bid)) == 0) {
        values.put("bid", bid)
        writableDatabase.insert(table, null, values)
    }
}

/** A history row's values; null texts and zero counts are left out, so a save keeps what is stored for them. */
internal fun rowValues(
    name: String?, author: String?, cover: String?, cid: String?, pos: Int, index: Int, total: Int, shelf: Boolean?,
    firstSource: String?, utime: Long
) = ContentValues().apply {
    name?.let { put("book_name", it) }
    author?.let { put("author", it) }
    cover?.let { put("coverurl", it) }
    cid?.let { put("cur_cid", it) }
    if (pos != 0) put("cur_pos", pos)
    if (index != 0) put("cur_index", index)
    if (total != 0) put("total_chapter_num", total)
    shelf?.let { put("add_to_shelf", it) }
    firstSource?.let { put("first_play_source", it) }
    put("utime", utime)
}

/** The newest [limit] rows of [table], only those older than [before] when it is given. */
internal fun <T> SQLiteOpenHelper.pageRows(table: String, before: Long?, limit: Int, read: (Cursor) -> T): List<T> =
    (if (before == null) {
        readableDatabase.rawQuery("SELECT * FROM $table ORDER BY utime DESC LIMIT ?", arrayOf(limit.toString()))
    } else {
        readableDatabase.rawQuery(
            "SELECT * FROM $table WHERE utime < ? ORDER BY utime DESC LIMIT ?", arrayOf(before.toString(), limit.toString())
        )
    }).use { c -> generateSequence { if (c.moveToNext()) read(c) else null }.toList() }

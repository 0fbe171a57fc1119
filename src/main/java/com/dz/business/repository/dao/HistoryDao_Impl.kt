package com.dz.business.repository.dao

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import com.dz.business.repository.entity.HistoryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The implementation Room's annotation processor makes for [HistoryDao] (this build does not run
 * it): each query with its values bound as parameters, off the main thread.
 */
@Suppress("ClassName")
class HistoryDao_Impl(private val db: RoomDatabase) : HistoryDao {

    private suspend fun list(sql: String, vararg args: Any?): List<HistoryEntity?> = withContext(Dispatchers.IO) {
        db.query(SimpleSQLiteQuery(sql, args)).use { c ->
            val rows = ArrayList<HistoryEntity?>()
            while (c.moveToNext()) rows.add(read(c))
            rows
        }
    }

    private suspend fun count(sql: String, vararg args: Any?): Int = withContext(Dispatchers.IO) {
        db.query(SimpleSQLiteQuery(sql, args)).use { if (it.moveToFirst()) it.getInt(0) else 0 }
    }

    private suspend fun exec(sql: String, vararg args: Any?) {
        withContext(Dispatchers.IO) { db.openHelper.writableDatabase.execSQL(sql, args) }
    }

    override suspend fun queryHistory(bookId: String?): HistoryEntity? =
        list("SELECT * FROM history WHERE bid = ? LIMIT 1", bookId).firstOrNull()

    override suspend fun save(entity: HistoryEntity) {
        withContext(Dispatchers.IO) {
            val values = ContentValues().apply {
                put("bid", entity.bid)
                put("book_name", entity.book_name)
                put("author", entity.author)
                put("coverurl", entity.coverurl)
                put("introduction", entity.introduction)
                put("cur_cid", entity.cur_cid)
                put("cur_index", entity.cur_index)
                put("update_num", entity.update_num)
                put("add_to_shelf", entity.add_to_shelf)
                put("book_status", entity.book_status)
                put("finish_status_cn", entity.finish_status_cn)
                put("first_play_source", entity.first_play_source)
                put("scene", entity.scene)
                put("page_id", entity.page_id)
                put("book_tag", entity.book_tag)
                put("omap", entity.omap)
                put("alias", entity.alias)
                put("bookAlias", entity.bookAlias)
                put("focusVideoPlay", entity.focusVideoPlay)
                put("video_id", entity.video_id)
                put("highlight_sort", entity.highlight_sort)
                put("performer_info", entity.performer_info)
                put("ai_drama_mark", entity.ai_drama_mark)
                put("play_progress", entity.play_progress)
                put("history_progress", entity.history_progress)
                put("total_duration", entity.total_duration)
                put("ctime", entity.ctime)
                put("utime", entity.utime)
            }
            db.openHelper.writableDatabase.insert("history", SQLiteDatabase.CONFLICT_REPLACE, values)
        }
    }

    override suspend fun getRecentHistory(limit: Int, excludeBookId: String?): List<HistoryEntity?> =
        list(
            "SELECT * FROM history WHERE ? IS NULL OR bid != ? ORDER BY utime DESC LIMIT ?",
            excludeBookId, excludeBookId, limit
        )

    override suspend fun getHistoryAtOffset(offset: Int): HistoryEntity? =
        list("SELECT * FROM history ORDER BY ctime DESC LIMIT 1 OFFSET ?", offset).firstOrNull()

    override suspend fun deleteBefore(ctime: Long) = exec("DELETE FROM history WHERE ctime < ?", ctime)
    override suspend fun deleteOlderThan(utime: Long) = exec("DELETE FROM history WHERE utime < ?", utime)

    override suspend fun count(): Int = count("SELECT COUNT(*) FROM history")

    override suspend fun countEntries(bookIds: List<String>): Int = withContext(Dispatchers.IO) {
        db.openHelper.writableDatabase.delete("history", "bid IN (${bookIds.joinToString(",") { "?" }})", bookIds.toTypedArray())
    }

    override suspend fun queryAll(): List<HistoryEntity?> = list("SELECT * FROM history ORDER BY utime DESC")

    override suspend fun queryPage(limit: Int, bookIds: List<String>?): List<HistoryEntity?> =
        if (bookIds == null) {
            list("SELECT * FROM history ORDER BY utime DESC LIMIT ?", limit)
        } else {
            list(
                "SELECT * FROM history WHERE bid IN (${bookIds.joinToString(",") { "?" }}) ORDER BY utime DESC LIMIT ?",
                *bookIds.toTypedArray(), limit
            )
        }

    override suspend fun queryPageBefore(limit: Int, utime: Long): List<HistoryEntity?> =
        list("SELECT * FROM history WHERE utime < ? ORDER BY utime DESC LIMIT ?", utime, limit)

    override suspend fun updateShelf(bookId: String?, inShelf: Boolean) =
        exec("UPDATE history SET add_to_shelf = ? WHERE bid = ?", if (inShelf) 1 else 0, bookId)

    private fun read(c: Cursor): HistoryEntity {
        fun str(name: String): String? = c.getColumnIndexOrThrow(name).let { if (c.isNull(it)) null else c.getString(it) }
        fun int(name: String): Int? = c.getColumnIndexOrThrow(name).let { if (c.isNull(it)) null else c.getInt(it) }
        fun long(name: String): Long = c.getLong(c.getColumnIndexOrThrow(name))
        return HistoryEntity(str("bid")).apply {
            book_name = str("book_name")
            author = str("author")
            coverurl = str("coverurl")
            introduction = str("introduction")
            cur_cid = str("cur_cid")
            cur_index = int("cur_index") ?: 0
            update_num = int("update_num") ?: 0
            add_to_shelf = int("add_to_shelf")?.let { it != 0 }
            book_status = int("book_status")
            finish_status_cn = str("finish_status_cn")
            first_play_source = str("first_play_source")
            scene = str("scene")
            page_id = str("page_id")
            book_tag = str("book_tag")
            omap = str("omap")
            alias = str("alias")
            bookAlias = str("bookAlias")
            focusVideoPlay = int("focusVideoPlay")
            video_id = str("video_id")
            highlight_sort = int("highlight_sort") ?: -1
            performer_info = str("performer_info")
            ai_drama_mark = str("ai_drama_mark")
            play_progress = long("play_progress")
            history_progress = long("history_progress")
            total_duration = long("total_duration")
            ctime = long("ctime")
            utime = long("utime")
        }
    }
}

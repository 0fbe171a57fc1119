package com.dz.business.repository.dao

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import com.dz.business.repository.entity.BookEntity
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The implementation Room's annotation processor makes for [BookDao] (this build does not run it),
 * with the ext1 column's JSON converted as a Room TypeConverter would.
 */
@Suppress("ClassName")
class BookDao_Impl(private val db: RoomDatabase) : BookDao {
    private val gson = Gson()

    override suspend fun queryBook(bookId: String?): BookEntity? = withContext(Dispatchers.IO) {
        db.query(SimpleSQLiteQuery("SELECT * FROM book WHERE bid = ? LIMIT 1", arrayOf(bookId))).use { c ->
            if (!c.moveToFirst()) return@use null
            fun str(name: String): String? = c.getColumnIndexOrThrow(name).let { if (c.isNull(it)) null else c.getString(it) }
            BookEntity(str("bid")).apply {
                scene = str("scene")
                firstPlaySource = str("firstPlaySource")
                ext1 = str("ext1")?.let { gson.fromJson(it, BookEntity.Ext1::class.java) }
            }
        }
    }

    override suspend fun save(entity: BookEntity) {
        withContext(Dispatchers.IO) {
            val values = ContentValues().apply {
                put("bid", entity.bid)
                put("scene", entity.scene)
                put("firstPlaySource", entity.firstPlaySource)
                put("ext1", entity.ext1?.let { gson.toJson(it) })
            }
            db.openHelper.writableDatabase.insert("book", SQLiteDatabase.CONFLICT_REPLACE, values)
        }
    }

    override suspend fun count(bookId: String?): Int = withContext(Dispatchers.IO) {
        db.query(SimpleSQLiteQuery("SELECT COUNT(*) FROM book WHERE bid = ?", arrayOf(bookId))).use {
            if (it.moveToFirst()) it.getInt(0) else 0
        }
    }
}

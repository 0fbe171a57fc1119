package com.dz.business.download.db.dao

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import com.dz.business.download.db.entity.DownloadBookTask

/** The implementation Room's annotation processor makes for [BookDao] (this build does not run it). */
@Suppress("ClassName")
class BookDao_Impl(private val db: RoomDatabase) : BookDao {
    override fun insertBook(book: DownloadBookTask) {
        val values = ContentValues().apply {
            put("bookId", book.bookId); put("bookName", book.bookName); put("coverWap", book.coverWap)
            put("screenOrientation", book.screenOrientation); put("addTimeStamp", book.addTimeStamp)
        }
        db.openHelper.writableDatabase.insert("DownloadBookTask", SQLiteDatabase.CONFLICT_REPLACE, values)
    }

    override fun getBook(bookId: String): DownloadBookTask? =
        query("SELECT * FROM DownloadBookTask WHERE bookId = ?", bookId).firstOrNull()

    override fun getAllBooks(): List<DownloadBookTask> = query("SELECT * FROM DownloadBookTask ORDER BY addTimeStamp DESC")

    private fun query(sql: String, vararg args: Any?): List<DownloadBookTask> =
        db.query(SimpleSQLiteQuery(sql, args)).use { c ->
            fun col(name: String) = c.getColumnIndexOrThrow(name)
            generateSequence { if (c.moveToNext()) c else null }.map {
                DownloadBookTask(
                    bookId = c.getString(col("bookId")),
                    bookName = if (c.isNull(col("bookName"))) null else c.getString(col("bookName")),
                    coverWap = if (c.isNull(col("coverWap"))) null else c.getString(col("coverWap")),
                    screenOrientation = if (c.isNull(col("screenOrientation"))) null else c.getInt(col("screenOrientation")),
                    addTimeStamp = c.getLong(col("addTimeStamp"))
                )
            }.toList()
        }
}
